package com.valbelix.nbcbearing.ui.components.nbc.fragment.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.core.client.domain.AddBuyLogUseCase;
import app.core.client.domain.AppVersionUseCase;
import app.core.client.domain.AuthenticateUserCase;
import app.core.client.domain.GenerateLoginOtpUseCase;
import app.mvp.MvpPresenter;
import app.ui.login.LoginView;
import app.common.UserSession;

import io.paperdb.Paper;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

/**
 * Presenter for the login screen. Its static callbacks take the presenter explicitly, and each one
 * checks getView() for null because no view may be attached when a result arrives.
 */
public final class LogInFragmentPresenter extends BasePresenter<LoginView> implements MvpPresenter {
    public final Context context;
    public final AuthenticateUserCase authenticateUserCase;
    public final AppVersionUseCase appVersionUseCase;
    public final AddBuyLogUseCase addBuyLogUseCase;

    public LogInFragmentPresenter(Context context,
                                  AuthenticateUserCase authenticateUserCaseCase,
                                  AppVersionUseCase appVersionUseCase,
                                  GenerateLoginOtpUseCase generateLoginOtpUseCase,
                                  AddBuyLogUseCase addBuyNbcLog) {
        this.context = context;
        authenticateUserCase = authenticateUserCaseCase;
        this.appVersionUseCase = appVersionUseCase;
        addBuyLogUseCase = addBuyNbcLog;
    }

    @Override
    public void onViewCreated() {
        LoginView view = getView();
        if (view != null)
            view.initView();
    }

    // Handles a successful login: stores the session and user, then routes by user type.
    public static void onLoginSuccess(LogInFragmentPresenter presenter, NbcUser user) {
        if (user != null) {
            // The login flag goes to the "Minda" preferences and the user goes to Paper under
            // "key_nbc_user". Code that reads them back must use the same file and keys.
            SharedPreferences sharedPreferences =
                    presenter.context.getSharedPreferences("Minda", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("is_logged_in", true);
            // apply() writes in the background, so a read of the file straight after may not yet
            // see the flag.
            editor.apply();
            Paper.book().write("key_nbc_user", user);
            //check if interior user
            String strUserType = user.getStrUserType();
            // Any type string containing "INT" anywhere takes this branch. All other types are
            // routed by error code.
            if (strUserType.contains("INT")) {
                LoginView view = presenter.getView();
                if (view != null)
                    view.navigateBack();
            } else {
                //check the error code returned for the user
                if (Objects.equals(user.getErrorCode(), "1")) {
                    LoginView view = presenter.getView();
                    if (view != null)
                        view.clearInput();
                } else {
                    LoginView view = presenter.getView();
                    if (view != null)
                        view.hideProgress();
                }
            }
            // The event name is built from the raw type string, so a type "INT" gives the event
            // "Logged in INT".
            String eventName = "Logged in " + user.getStrUserType();
            // Analytics failures are caught here because the session and user are already stored
            // at this point.
            try {
                AppEventsLogger.newLogger(presenter.context).logEvent(eventName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onLoginSubscribe(LogInFragmentPresenter presenter, Disposable disposable) {
        LoginView view = presenter.getView();
        if (view != null)
            view.showLoading();
    }

    public static void onLoginFinally(LogInFragmentPresenter presenter) {
        LoginView view = presenter.getView();
        if (view != null)
            view.hideLoading();
    }

    public static void onLoginError(LogInFragmentPresenter presenter, Throwable throwable) {
        String message = throwable.getMessage();
        // A 401 is detected by looking for that text in the message. Every other failure shows the
        // generic error.
        if (message.contains("401")) {
            LoginView view = presenter.getView();
            if (view != null)
                view.showError(presenter.context.getString(R.string.invalidCredentials));
        } else {
            LoginView view = presenter.getView();
            if (view != null)
                view.showError(presenter.context.getString(R.string.something_wrong));
        }
    }

    // Stores the app version received from the server.
    public static void onAppVersion(LogInFragmentPresenter presenter, String appVersionResponse) {
        if (appVersionResponse != null) {
            // The version is stored only when the response is present. A non-numeric response
            // makes parseInt throw, so showProgress is then not reached.
            UserSession.setAppVersion(Integer.parseInt(appVersionResponse));
        }

        final LoginView view = presenter.getView();
        if (view != null) {
            view.showProgress();
        }
    }

    public static void logError(Throwable throwable) {
        // String.valueOf turns a null message into "null", so Log.e always gets some text.
        Log.e("error", String.valueOf(throwable.getMessage()));
    }
}
