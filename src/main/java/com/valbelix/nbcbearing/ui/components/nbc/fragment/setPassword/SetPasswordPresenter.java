/*
 * Presents the outcome of a change-password request on the set-password screen. Static handlers
 * receive the presenter explicitly. Subscribe shows the loading state and finally hides it. A code
 * of 200 goes to a message-and-return-to-login call, and anything else is reported as an error.
 * Each handler skips the view when it is null.
 */
package com.valbelix.nbcbearing.ui.components.nbc.fragment.setPassword;

import android.content.Context;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.Status;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mobile.core.usecase.AuthenticateUserCase;
import app.mobile.core.usecase.GenerateLoginOtpUseCase;
import app.mobile.core.usecase.UserRegisterUseCase;
import app.mobile.core.usecase.ValidateNewMobileUseCase;
import app.ui.securityquestion.answer.SecurityAnswerView;

import io.reactivex.disposables.Disposable;

public final class SetPasswordPresenter extends BasePresenter<SecurityAnswerView> {

    public final Context context;
    public final UserRegisterUseCase userRegisterUseCase;

    /**
     * Only context and userRegisterUseCase are kept; the mobile, OTP and authentication use cases
     * passed in are dropped.
     */
    public SetPasswordPresenter(Context context,
                                ValidateNewMobileUseCase validateNewMobileUseCase,
                                GenerateLoginOtpUseCase generateLoginOtpUseCase,
                                AuthenticateUserCase authenticateUserCase,
                                UserRegisterUseCase userRegisterUseCase) {
        this.context = context;
        this.userRegisterUseCase = userRegisterUseCase;
    }

    /**
     * The throwable is not inspected, so any failure shows something_wrong.
     */
    public static void onChangePasswordError(SetPasswordPresenter presenter, Throwable throwable) {
        SecurityAnswerView view = presenter.getView();
        if (view != null) {
            view.showError(presenter.context.getString(R.string.something_wrong));
        }
    }

    public static void onChangePasswordSuccess(SetPasswordPresenter presenter, Status status) {
        // Code 200 sends the message to showMessageAndNavigateToLogin and anything else sends it
        // to showError, so the view tells the outcome apart by which method it receives. A null
        // status shows the generic text.
        if (status != null && status.getCode() == 200) {
            SecurityAnswerView view = presenter.getView();
            if (view != null) {
                view.showMessageAndNavigateToLogin(status.getMessage());
            }
        } else {
            SecurityAnswerView view = presenter.getView();
            if (view != null) {
                view.showError(status != null ? status.getMessage() : presenter.context.getString(R.string.something_wrong));
            }
        }
    }

    public static void onChangePasswordSubscribe(SetPasswordPresenter presenter, Disposable disposable) {
        SecurityAnswerView view = presenter.getView();
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Runs after success, error or disposal, so hideLoading follows the showLoading from the
     * subscribe step.
     */
    public static void onChangePasswordFinally(SetPasswordPresenter presenter) {
        SecurityAnswerView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Only sets up the views. No request starts on creation.
     */
    @Override
    public void onViewCreated() {
        SecurityAnswerView view = getView();
        if (view != null) {
            view.setupViews();
        }
    }
}
