package com.valbelix.nbcbearing.ui.components.nbc.logIn;

import android.content.Context;

import com.valbelix.nbcbearing.ui.base.BasePresenter;

import com.mobile.app.usecase.AuthenticateUserCase;
import app.mvp.MvpPresenter;
import app.ui.cart.LogInView;

public final class LogInPresenter extends BasePresenter<LogInView> implements MvpPresenter {
    public LogInPresenter(Context context, AuthenticateUserCase authenticateUserCaseCase) {
    }

    @Override
    public void onViewCreated() {
        // Loading the form is left to the view; if getView() returns null, nothing is shown.
        LogInView logInView = getView();
        if (logInView != null) {
            logInView.showLoginForm();
        }
    }
}
