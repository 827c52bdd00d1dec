/*
 * Shows announcement rows in a RecyclerView and narrows them with a text filter. The screen sets
 * announcements, which also resets the rows shown; binding reads only shownAnnouncements, and
 * AnnouncementFilter searches the full list and swaps shownAnnouncements in publishResults. Rows
 * with a vidUrl become media rows whose image tap reaches mInteraction through the companion
 * helpers, chosen by type. Rows without one get a Know more button that toggles the full
 * description.
 */
package app.ui.announcements

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.ids.ViewIds

import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.Announcements

import com.bumptech.glide.Glide

import java.util.Locale

class AnnouncementsAdapter(listener: (Announcements) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Holds no views of its own; the companion functions are shared click handlers that the bind
     * code calls with the adapter and the tapped announcement.
     */
    class AnnouncementViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            /**
             * Only reached from media rows, whose bind already checked that vidUrl is not null, so
             * the assertion holds there.
             */
            fun onVideoClick(adapter: AnnouncementsAdapter, announcement: Announcements, view: View) {
                adapter.mInteraction.openVideo(announcement.vidUrl!!)
            }

            fun onPdfClick(adapter: AnnouncementsAdapter, announcement: Announcements, view: View) {
                adapter.mInteraction.openPdf(announcement.vidUrl!!)
            }

            /**
             * Type 2 rows pass the image name rather than vidUrl, and the assertion throws if
             * image is null.
             */
            fun onImageClick(adapter: AnnouncementsAdapter, announcement: Announcements, view: View) {
                adapter.mInteraction.openImage(announcement.image!!)
            }

            /**
             * view is the row's itemView, so the lookup finds that row's own description; a view
             * left INVISIBLE also becomes VISIBLE.
             */
            fun onKnowMoreClick(view: View, knowMoreButton: View) {
                view.findViewById<TextView>(ViewIds.tvFullDesc).apply {
                    visibility = if (visibility == View.VISIBLE) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * A media tap before the screen sets this throws UninitializedPropertyAccessException.
     */
    lateinit var mInteraction: AnnouncementInteraction

    /** The whole list the screen hands in; the filter searches it and shows its result. */
    var announcements: List<Announcements> = mutableListOf()
        set(value) {
            field = value
            // Assigning a new list drops any filter result, so every item shows until the filter
            // runs again.
            shownAnnouncements = value
        }
    /**
     * The rows that getItemCount and onBindViewHolder use; at construction it is the empty
     * starting list.
     */
    private var shownAnnouncements: List<Announcements> = announcements

    override fun getFilter(): Filter {
        return AnnouncementFilter()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position indexes the shown, possibly filtered, list and not announcements.
        val announcement = shownAnnouncements[position]
        (holder as AnnouncementViewHolder).itemView.apply {
            findViewById<TextView>(ViewIds.tvFullDesc).text = announcement.fullDesc
            findViewById<TextView>(ViewIds.tvShortDesc).text = announcement.shortDesc
            // The image name is appended to a fixed media path, and no_image shows while the load
            // runs.
            Glide.with(this).load("https://connect.vendor.example/img/media/" + announcement.image).placeholder(R.drawable.no_image).into(findViewById<ImageView>(ViewIds.ivImage))
            if (announcement.vidUrl != null) {
                findViewById<TextView>(ViewIds.tvFullDesc).visibility = View.GONE
                findViewById<Button>(ViewIds.btnKnowMore).visibility = View.GONE
                // Type picks the icon and the tap action: 1 video, 2 image, 3 PDF; any other type
                // sets neither in this branch.
                when (announcement.type) {
                    1 -> {
                        Glide.with(this).load(R.drawable.video).placeholder(R.drawable.no_image).into(findViewById<ImageView>(ViewIds.ivIcon))
                        findViewById<ImageView>(ViewIds.ivImage).setOnClickListener {
                            AnnouncementViewHolder.onVideoClick(this@AnnouncementsAdapter, announcement, it)
                        }
                    }
                    2 -> {
                        Glide.with(this).load(R.drawable.gallery).placeholder(R.drawable.no_image).into(findViewById<ImageView>(ViewIds.ivIcon))
                        findViewById<ImageView>(ViewIds.ivImage).setOnClickListener {
                            AnnouncementViewHolder.onImageClick(this@AnnouncementsAdapter, announcement, it)
                        }
                    }
                    3 -> {
                        Glide.with(this).load(R.drawable.file_pdf_outline).placeholder(R.drawable.no_image).into(findViewById<ImageView>(ViewIds.ivIcon))
                        findViewById<ImageView>(ViewIds.ivImage).setOnClickListener {
                            AnnouncementViewHolder.onPdfClick(this@AnnouncementsAdapter, announcement, it)
                        }
                    }
                }
            } else {
                // Items without vidUrl show Know more, which toggles the full description. A
                // holder that showed a media item loses its icon and tap.
                Glide.with(this).clear(findViewById<ImageView>(ViewIds.ivIcon))
                findViewById<ImageView>(ViewIds.ivImage).setOnClickListener(null)
                findViewById<Button>(ViewIds.btnKnowMore).visibility = View.VISIBLE
                // this is the itemView from apply, so the toggle finds the description in this
                // row.
                findViewById<Button>(ViewIds.btnKnowMore).setOnClickListener {
                    AnnouncementViewHolder.onKnowMoreClick(this, it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AnnouncementViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_announcements, parent, false))
    }

    override fun getItemCount() = shownAnnouncements.size

    override fun getItemId(position: Int) = position.toLong()

    override fun getItemViewType(position: Int) = position

    inner class AnnouncementFilter : Filter() {
        /**
         * Runs off the main thread and matches by case-insensitive substring on shortDesc:
         * constraint "sale" matches "Summer SALE offer" but not "Winter offer". A null shortDesc
         * throws at the assertion.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterResults = FilterResults()
            if (constraint.isNotEmpty()) {
                val filteredList: MutableList<Announcements> = mutableListOf()
                announcements.forEach {
                    if (it.shortDesc!!.lowercase(Locale.ENGLISH).contains(constraint.toString().lowercase(Locale.ENGLISH))) {
                        filteredList.add(it)
                    }
                }
                filterResults.count = filteredList.size
                filterResults.values = filteredList
            } else {
                // An empty constraint restores the whole list.
                filterResults.count = announcements.size
                filterResults.values = announcements
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Called on the main thread; results without values leave the rows as they are.
            if (results?.values != null) {
                // Only the rows shown change, so the next filter searches the whole list again.
                shownAnnouncements = results.values as List<Announcements>
                notifyDataSetChanged()
            }
        }
    }


    /**
     * Implemented by the screen and set as mInteraction; each method receives a string stored on
     * the tapped announcement.
     */
    interface AnnouncementInteraction {
        fun openVideo(vidUrl: String)
        fun openPdf(pdfURL: String)
        fun openImage(imageName: String)
    }
}
