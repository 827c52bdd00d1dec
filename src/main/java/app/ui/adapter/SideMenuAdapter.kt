/*
 * Feeds an ExpandableListView side menu: titleList gives the group rows in order, and dataList
 * maps each title to the texts of its child rows. Group rows use the list_group layout and pick a
 * header icon by comparing the title with string resources, while child rows use list_item and
 * show only their text. Both view methods reuse a recycled view when one is passed in and inflate
 * a new one otherwise. Ids are plain positions and hasStableIds is false.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.valbelix.nbcbearing.R

class SideMenuAdapter(private val context: Context,
                      private val titleList: List<String>,
                      private val dataList: Map<String, List<String>>): BaseExpandableListAdapter() {

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        // Looks up the group's title in dataList. A title with no entry throws
        // NullPointerException, and a child index past the list's end throws
        // IndexOutOfBoundsException.
        return this.dataList[this.titleList[groupPosition]]!![childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            view: View?,
            parent: ViewGroup
    ): View {
        var convertView = view
        // Child entries are Strings, so this cast holds for any value dataList supplies.
        val childTitle: String? = getChild(groupPosition, childPosition) as String
        if (convertView == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With a null parent, the layout_ attributes on list_item's root are not applied.
            convertView = layoutInflater.inflate(R.layout.list_item, null)
        }
        val childTitleTextView: TextView = convertView!!.findViewById(R.id.expandedListItem)
        childTitleTextView.text = childTitle
        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // This is the same lookup as getChild, so every title in titleList needs a dataList entry,
        // even an empty list for a group with no children.
        return this.dataList[this.titleList[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return this.titleList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return titleList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
            groupPosition: Int,
            isExpanded: Boolean,
            view: View?,
            parent: ViewGroup
    ): View {

        val group = getGroup(groupPosition) as String
        // A recycled view is reused as it is; otherwise list_group is inflated with no parent.
        val convertView: View = view ?: ((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                as LayoutInflater).inflate(R.layout.list_group, null)
        val groupTitleTextView: TextView = convertView.findViewById(R.id.listTitle)
        val arrowImageView: ImageView = convertView.findViewById(R.id.ivArrow)
        val headerImageView: ImageView = convertView.findViewById(R.id.ivHeader)


        // Compares the group title with each string resource in the current locale, top to bottom,
        // and takes the first branch that matches. The "Contests" and "Success Stories" branches
        // compare with fixed English text instead. For example, a title equal to
        // getString(R.string.logout) gets ic_logout3.
        val drawable = when (group) {
            context.getString(R.string.home) -> {
                context.getDrawable(R.drawable.ic_home2)
            }
            context.getString(R.string.product_catalogue) -> context.getDrawable(R.drawable.ic_product_catalogue_side_menu)
            context.getString(R.string.profile) -> context.getDrawable(R.drawable.ic_update_profile2)

            context.getString(R.string.add_coupon) -> context.getDrawable(R.drawable.ic_add_coupon)
            context.getString(R.string.transaction_history) -> context.getDrawable(R.drawable.ic_transaction_history)
            context.getString(R.string.product_catalogue) -> context.getDrawable(R.drawable.ic_product_catalogue_side_menu)

            context.getString(R.string.leaderboard) -> context.getDrawable(R.drawable.ic_leaderboard)
            "Contests" -> context.getDrawable(R.drawable.ic_contest)
            context.getString(R.string.announcements) -> context.getDrawable(R.drawable.announcement)
            "Success Stories" -> context.getDrawable(R.drawable.ic_success_stories)
            context.getString(R.string.refer_a_friend) -> context.getDrawable(R.drawable.ic_refer_a_friend_side_menu)
            context.getString(R.string.knowledge_base) -> context.getDrawable(R.drawable.knowledge_base)
            context.getString(R.string.support) -> context.getDrawable(R.drawable.ic_support)
            context.getString(R.string.change_language) -> context.getDrawable(R.drawable.ic_baseline_language_24)
            context.getString(R.string.wallet) -> context.getDrawable(R.drawable.ic_wallet)
            context.getString(R.string.wallet_transaction) -> context.getDrawable(R.drawable.ic_wallet_trans)
            context.getString(R.string.submit_grievances) -> context.getDrawable(R.drawable.ic_submit_grievances)
            context.getString(R.string.logout) -> context.getDrawable(R.drawable.ic_logout3)
            else -> {
                // Unknown titles get no header icon
                groupTitleTextView.text = group
                // The early return skips setImageDrawable, so ivHeader keeps whatever image the
                // reused or newly inflated view already had.
                return convertView
            }
        }
        headerImageView.setImageDrawable(drawable)
        groupTitleTextView.text = group
        return convertView
    }

    override fun hasStableIds(): Boolean {
        // Ids here are only positions, so they are reported as not stable across data changes.
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }
}
