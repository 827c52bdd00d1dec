package app.ui.settings;

import app.mvp.MvpView;

/**
 * View contract whose only hook is setupScreen.
 */
public interface SettingsCallback extends MvpView {

    void setupScreen();
}
