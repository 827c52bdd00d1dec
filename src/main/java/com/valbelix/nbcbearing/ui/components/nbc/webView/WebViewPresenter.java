package com.valbelix.nbcbearing.ui.components.nbc.webView;

import android.content.Context;

import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.ui.support.SupportCallback;

public final class WebViewPresenter extends BasePresenter<SupportCallback> {

    public WebViewPresenter(Context context) {
        super();
    }

    @Override
    public void onViewCreated() {
        // As soon as the view is created, setupScreen is called on the attached view; with no view,
        // nothing happens.
        SupportCallback view = getView();
        if (view != null) {
            view.setupScreen();
        }

    }
}
