package app.core.main.ui.components.screens.splash;

import app.mvp.MvpView;

/**
 * Splash screen contract (also imported as app.nbc.core.ui.components.nbc.splash.SplashView): the presenter calls
 * setUpViews once the view is attached; the screen routes to sign-in, home or international home and closes.
 */
public interface SplashView extends MvpView {

    void setUpViews();

    void navigateToSignInScreen();

    void navigateToIntHome();

    void navigateToHome();

    void closeScreen();
}
