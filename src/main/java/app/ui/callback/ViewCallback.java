/*
 * View contract that adds a single callback, initDashboard, to MvpView.
 */
package app.ui.callback;

import app.mvp.MvpView;

public interface ViewCallback extends MvpView {

    void initDashboard();

}
