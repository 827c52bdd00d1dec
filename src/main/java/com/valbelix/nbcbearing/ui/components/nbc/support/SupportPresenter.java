package com.valbelix.nbcbearing.ui.components.nbc.support;

import android.content.Context;

import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mvp.MvpPresenter;
import app.ui.refresh.RefreshCallback;

/**
 * This presenter has no data to load. onViewCreated only asks the view to bind its controls
 * through setupScreen.
 */
public final class SupportPresenter extends BasePresenter<RefreshCallback> {


    @Override
    public void onViewCreated() {
        RefreshCallback view = getView();
        if (view != null) {
            view.setupScreen();
        }
    }

    public SupportPresenter(
            Context context
    ) {
        super();
    }

}
