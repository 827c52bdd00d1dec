package app.ui.adapter;

import androidx.viewpager.widget.ViewPager;

import com.valbelix.nbcbearing.custom.DynamicHeightViewPager;
import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity;

import app.ui.ids.ViewIds;

public final class HomePageChangeListener implements ViewPager.h_2 {
    public final NBCHomeActivity activity;

    public HomePageChangeListener(NBCHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i, float v, int i1) {
        DynamicHeightViewPager view = activity.findViewById(ViewIds.vpHome);
        // Every call to a asks the pager's parent not to intercept touches, keeping the gesture
        // inside vpHome; b and c ignore theirs.
        view.getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void b(int i) {
    }

    @Override
    public void c(int i) {
    }
}
