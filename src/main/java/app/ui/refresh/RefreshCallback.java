package app.ui.refresh;

import app.mvp.MvpView;

/**
 * MVP view contract whose only hook is setupScreen.
 */
public interface RefreshCallback extends MvpView {

    void setupScreen();
}
