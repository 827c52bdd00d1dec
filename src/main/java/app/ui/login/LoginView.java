package app.ui.login;

import android.app.Activity;

import app.mvp.MvpView;

/**
 * Two separate progress indicator pairs exist; getHostActivity exposes the hosting Activity.
 */
public interface LoginView extends MvpView {

    void setupViews();

    void showProgress2();

    void hideProgress2();

    void showError(String errorMessage);

    void showProgress();

    void navigateBack();

    void clearInput();

    void showRetry();

    void showMessage();

    void hideProgress();

    Activity getHostActivity();

}
