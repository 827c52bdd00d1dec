/*
 * Presenter for the login screen: once its view is created it asks that view to show the login
 * form, and does nothing when no view is present.
 */
package com.valbelix.nbcbearing.ui.components.nbc.logIn;

import android.content.Context;

import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mobile.core.usecase.AuthenticateUserCase;
import app.ui.cart.LogInView;

public final class LogInPresenter extends BasePresenter<LogInView> {
    public LogInPresenter(Context context, AuthenticateUserCase authenticateUserCase) {
    }

    @Override
    public void onViewCreated() {
        LogInView logInView = getView();
        if (logInView != null) {
            logInView.showLoginForm();
        }
    }
}
