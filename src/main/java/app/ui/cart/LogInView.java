package app.ui.cart;

import app.mvp.MvpView;

/**
 * Login host screen contract; adds only showLoginForm to MvpView.
 */
public interface LogInView extends MvpView {
    void showLoginForm();
}
