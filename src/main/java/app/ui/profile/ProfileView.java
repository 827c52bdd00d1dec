/*
 * Profile screen contract with loaded and saved callbacks plus progress and loading indicators.
 */
package app.ui.profile;

import app.mvp.MvpView;

public interface ProfileView extends MvpView {
    void onProfileLoaded();
    void showProgress();
    void onProfileSaved();

    void showLoading();

    void hideLoading();
}
