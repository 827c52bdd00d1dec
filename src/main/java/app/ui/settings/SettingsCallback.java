package app.ui.settings;

import app.mvp.MvpView;

/**
 * View contract notified once settings have been saved.
 */
public interface SettingsCallback extends MvpView {

    void onSaved();
}
