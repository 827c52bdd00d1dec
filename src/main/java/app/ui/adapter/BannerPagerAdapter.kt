package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.valbelix.nbcbearing.models.BannerImages

class BannerPagerAdapter(
    private val context: Context, private val adrotater: List<BannerImages>,
    private val listener: (BannerImages) -> Unit
) : PagerAdapter() {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount() = adrotater.size

    /**
     * The page object returned for a position is the page View itself, so identity is the match.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    private fun onBannerClick(position: Int) {
        listener(adrotater[position])
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Relies on the page object being the View that was added to the container.
        container.removeView(obj as View)
    }
}
