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
        SupportCallback supportCallback;

        // As soon as the view is created, setupScreen is called on the attached view; with no view,
        // nothing happens.
        if ((supportCallback = this.getView()) != null) {
            SupportCallback view = supportCallback;
            view.setupScreen();
        }

    }
}
