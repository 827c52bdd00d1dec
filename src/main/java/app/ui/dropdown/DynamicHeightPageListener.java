package app.ui.dropdown;

import androidx.viewpager.widget.ViewPager;

import com.valbelix.nbcbearing.custom.DynamicHeightViewPager;

/**
 * Bound to one pager for its whole life; it only asks that pager to lay out again.
 */
public class DynamicHeightPageListener extends ViewPager.SimpleOnPageChangeListener {

    public final DynamicHeightViewPager pager;

    public DynamicHeightPageListener(DynamicHeightViewPager owner) {
        pager = owner;
    }

    // Re-measures the pager so its height follows the current page.
    @Override
    public void onPageSelected(int position) {
        pager.requestLayout();
    }
}
