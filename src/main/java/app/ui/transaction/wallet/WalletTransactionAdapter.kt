/*
 * Shows wallet transactions as RecyclerView rows and narrows them by payment status. Rows are
 * bound from visibleTransactions, which setVisibleTransactions replaces and each filter pass
 * overwrites with its result. The filter reads that same list, so a second constraint narrows what
 * the first one left. A click on a row passes its transaction to onItemClick.
 */
package app.ui.transaction.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.WalletTransaction
import java.util.Locale

/**
 * Rows of the wallet transactions. The
 * filter keeps the transactions whose payment status is the constraint ("sent", "received"); an
 * empty constraint keeps them all.
 */
class WalletTransactionAdapter(private val onItemClick: (WalletTransaction) -> Unit) :
    RecyclerView.Adapter<WalletTransactionAdapter.WalletTransactionViewHolder>(), Filterable {

    var allTransactions: List<WalletTransaction> = emptyList()
    private var visibleTransactions: List<WalletTransaction> = emptyList()

    /**
     * Only swaps the list, without notifying the RecyclerView.
     */
    fun setVisibleTransactions(list: List<WalletTransaction>) {
        visibleTransactions = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletTransactionViewHolder =
        WalletTransactionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wallet_transaction, parent, false))

    override fun onBindViewHolder(holder: WalletTransactionViewHolder, position: Int) {
        val item = visibleTransactions[position]
        holder.itemView.findViewById<TextView>(R.id.tvWalletDate).text = item.dtAddedOn
        holder.itemView.findViewById<TextView>(R.id.tvWalletAmount).text = item.intAmount
        holder.itemView.findViewById<TextView>(R.id.tvWalletStatus).text = item.strPaymentStatus
        holder.itemView.findViewById<TextView>(R.id.tvWalletUser).text = item.transferUserCode
        // The listener closes over this row's item, so a click reports the transaction bound here,
        // not whatever the position holds later.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount() = visibleTransactions.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Both sides are lower-cased with the English locale, so the match ignores case:
            // "Sent" passes a "SENT" constraint. A null status becomes empty and matches no
            // non-empty constraint.
            val status = constraint?.toString().orEmpty().lowercase(Locale.ENGLISH)
            val list = if (status.isEmpty()) visibleTransactions
            else visibleTransactions.filter { it.strPaymentStatus.orEmpty().lowercase(Locale.ENGLISH) == status }
            return FilterResults().apply { values = list; count = list.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A null result, or values that are not a list, leave the current rows as they are.
            visibleTransactions = results?.values as? List<WalletTransaction> ?: visibleTransactions
            notifyDataSetChanged()
        }
    }

    class WalletTransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
