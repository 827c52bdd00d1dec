/*
 * Lists leaderboard entries in a RecyclerView and narrows them by a case-insensitive name search.
 * The screen assigns the full list to leaders, whose setter also makes it the shown list. The
 * inner filter reads leaders and publishes a new shown list. Binding and the item count read the
 * shown list. A tap on a row hands that entry to the listener.
 */
package app.ui.leaderboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.LeaderBoardDetail
import java.util.Locale

class LeaderBoardAdapter(
    private val mContext: Context, private val listener: (LeaderBoardDetail) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /** The whole list the screen hands in; the filter searches it and shows its result. */
    var leaders = mutableListOf<LeaderBoardDetail>()
        set(value) {
            field = value
            shownLeaders = value
        }
    /**
     * This starts as the same list object as leaders, and after an empty search it is that object
     * again, so in those cases the two are not separate copies.
     */
    private var shownLeaders: MutableList<LeaderBoardDetail> = leaders


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val leader = shownLeaders[position]
        (holder as LeaderBoardViewHolder).itemView.run {
            findViewById<TextView>(R.id.tvPos).text = leader.ranking.toString()
            findViewById<TextView>(R.id.tvName).text = leader.name
            findViewById<TextView>(R.id.tvMobile).text = leader.mobileNo
            // The points are appended straight after the amount_earned text, with no separator
            // added here.
            findViewById<TextView>(R.id.tvAmountEarned).text = mContext.getString(R.string.amount_earned) + leader.points
            setOnClickListener {
                listener(leader)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LeaderBoardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_leaderboard, parent, false))
    }

    override fun getItemCount() = shownLeaders.size

    override fun getItemId(position: Int) = position.toLong()
    override fun getItemViewType(position: Int) = position

    /**
     * A new filter is returned on each call, and every instance reads and writes this adapter's
     * lists.
     */
    override fun getFilter(): Filter = LeaderBoardFilter()

    inner class LeaderBoardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class LeaderBoardFilter : Filter() {

        // An empty constraint returns the whole list rather than no rows.
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            if (constraint.isNotEmpty()) {
                val filteredList: MutableList<LeaderBoardDetail> = mutableListOf()
                leaders.forEach {
                    // Both sides are lowercased with English rules, so the name ALPHA matches the
                    // constraint Ph. A null name throws NullPointerException here.
                    if ((it.name!!.lowercase(Locale.ENGLISH).contains(constraint.toString().lowercase(Locale.ENGLISH)))) filteredList.add(it)
                }
                results.count = filteredList.size
                results.values = filteredList
            } else {
                results.count = leaders.size
                results.values = leaders
            }
            return results
        }

        override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
            // Null results leave the rows as they were, and any non-null value replaces the rows
            // shown before redrawing; the whole list stays for the next filter.
            if (results != null && results.values != null) {
                // This is an unchecked cast; performFiltering only ever stores a MutableList of
                // entries in values.
                shownLeaders = results.values as MutableList<LeaderBoardDetail>
                notifyDataSetChanged()
            }
        }

    }
}
