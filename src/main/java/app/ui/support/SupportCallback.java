package app.ui.support;

import app.mvp.MvpView;

/**
 * View contract whose only hook is setupScreen.
 */
public interface SupportCallback extends MvpView {

    void setupScreen();
}
