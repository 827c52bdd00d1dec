package app.ui.refresh;

import app.mvp.MvpView;

/**
 * MVP view contract whose only hook is onRefresh.
 */
public interface RefreshCallback extends MvpView {

    void onRefresh();
}
