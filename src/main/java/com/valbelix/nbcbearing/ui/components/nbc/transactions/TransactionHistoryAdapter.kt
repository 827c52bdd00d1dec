/*
 * Shows the transaction history as RecyclerView rows. Each row is bound from items by position,
 * and a tap hands that row's transaction to onItemClick.
 */
package com.valbelix.nbcbearing.ui.components.nbc.transactions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.TransactionHistory

/**
 * Rows of the transaction history: date,
 * coupon code, points and who the points came from.
 */
class TransactionHistoryAdapter(private val onItemClick: (TransactionHistory) -> Unit) :
    RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder>() {

    /**
     * Assigning a new list doesn't notify the RecyclerView by itself.
     */
    var items: List<TransactionHistory> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder =
        TransactionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_transaction_history, parent, false))

    /**
     * Looks up the four text views on every bind rather than keeping them in the holder.
     */
    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.tvTransactionDate).text = item.addedOn
        holder.itemView.findViewById<TextView>(R.id.tvTransactionCode).text = item.couponCode
        holder.itemView.findViewById<TextView>(R.id.tvTransactionPoints).text = item.points
        holder.itemView.findViewById<TextView>(R.id.tvTransactionFrom).text = item.userName ?: item.apmName
        // Falls back to apmName only when userName is null; an empty userName still shows as
        // empty.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount() = items.size

    class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
