/*
 * Shows banner images as ViewPager pages. Each page's image is loaded with Glide, and a tap passes
 * that banner to the listener. instantiateItem builds one ImageView per position, attaches it and
 * returns it as the page key, which isViewFromObject matches by identity and destroyItem detaches.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.BannerImages

class BannerPagerAdapter(
    private val context: Context, private val bannerImages: List<BannerImages>,
    private val listener: (BannerImages) -> Unit
) : PagerAdapter() {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount() = bannerImages.size

    /**
     * Only the exact ImageView returned by instantiateItem matches, because the page itself serves
     * as its key.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    private fun onBannerClick(position: Int) {
        listener(bannerImages[position])
    }

    /**
     * Each page is an ImageView showing the banner's image (imgPath); a tap
     * hands the banner to the listener.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = inflater.inflate(R.layout.banner_item, container, false) as ImageView
        val banner = bannerImages[position]
        Glide.with(context).load(banner.imgPath).placeholder(R.drawable.no_image).into(page)
        // The lambda captures this position, so a tap reports the banner at the index the page was
        // built for.
        page.setOnClickListener { onBannerClick(position) }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
