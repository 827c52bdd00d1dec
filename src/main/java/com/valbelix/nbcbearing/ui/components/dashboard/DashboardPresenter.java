/*
 * Dashboard presenter that, once the view is created, asks the attached view to run initDashboard,
 * and does nothing if no view is attached.
 */
package com.valbelix.nbcbearing.ui.components.dashboard;

import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mvp.MvpPresenter;
import app.ui.callback.ViewCallback;

import javax.inject.Inject;

public final class DashboardPresenter extends BasePresenter<ViewCallback> implements MvpPresenter<ViewCallback> {


    @Inject
    public DashboardPresenter() {

    }

    @Override
    public void onViewCreated() {
        ViewCallback view = this.getView();
        if (view != null)
            view.initDashboard();
    }


}
