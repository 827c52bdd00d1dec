package app.ui.adapter;

import androidx.viewpager.widget.ViewPager;

import com.valbelix.nbcbearing.custom.DynamicHeightViewPager;
import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity;

import app.ui.ids.ViewIds;

public final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final NBCHomeActivity activity;

    public HomePageChangeListener(NBCHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        DynamicHeightViewPager view = activity.findViewById(ViewIds.vpHome);
        // Every call to onPageScrolled asks the pager's parent not to intercept touches, keeping the gesture
        // inside vpHome; the other two ignore theirs.
        view.getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
