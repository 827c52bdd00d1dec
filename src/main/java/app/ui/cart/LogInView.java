package app.ui.cart;

import app.mvp.MvpView;

/**
 * Login screen contract; adds only a progress indicator to MvpView.
 */
public interface LogInView extends MvpView {
    void showLoginForm();
}
