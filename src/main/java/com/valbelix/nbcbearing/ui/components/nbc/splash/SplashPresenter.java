/*
 * Splash screen presenter whose only work is to have the attached SplashView set up its widgets
 * when the view is created; with no view, nothing happens.
 */
package com.valbelix.nbcbearing.ui.components.nbc.splash;

import android.content.Context;

import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.core.main.ui.components.screens.splash.SplashView;

public final class SplashPresenter extends BasePresenter<SplashView> {

    public final Context context;

    public SplashPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onViewCreated() {
        SplashView view = getView();
        if (view != null) {
            view.setUpViews();
        }
    }
}
