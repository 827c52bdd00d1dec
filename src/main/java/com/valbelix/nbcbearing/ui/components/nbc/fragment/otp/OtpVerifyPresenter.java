/*
 * Holds the callbacks for three requests on the OTP screen: validating a new mobile number,
 * verifying an OTP and generating one. Each request has its own subscribe, finally, success and
 * error handler. They are static and receive the presenter explicitly, so whatever starts a
 * request must wire all four together. Subscribe shows the loading state and finally hides it.
 * Errors show the generic something_wrong text, while successes pass the server's message on to
 * the view.
 */
package com.valbelix.nbcbearing.ui.components.nbc.fragment.otp;

import android.content.Context;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.models.Status;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mobile.core.usecase.AuthenticateUserCase;
import app.mobile.core.usecase.ForgotPasswordUseCase;
import app.mobile.core.usecase.GenerateLoginOtpUseCase;
import app.mobile.core.usecase.ValidateNewMobileUseCase;
import app.otp.SecurityQuestionListView;
import app.common.UserSession;

import io.reactivex.disposables.Disposable;

public final class OtpVerifyPresenter extends BasePresenter<SecurityQuestionListView> {

    public final Context context;
    public final ValidateNewMobileUseCase validateNewMobileUseCase;
    public final GenerateLoginOtpUseCase generateLoginOtpUseCase;
    public final ForgotPasswordUseCase forgotPasswordUseCase;

    /**
     * The AuthenticateUserCase argument is accepted but never stored.
     */
    public OtpVerifyPresenter(Context context,
                              ValidateNewMobileUseCase validateNewMobileUseCase,
                              GenerateLoginOtpUseCase generateLoginOtpUseCase,
                              AuthenticateUserCase authenticateUserCase,
                              ForgotPasswordUseCase forgotPasswordUseCase) {
        this.context = context;
        this.validateNewMobileUseCase = validateNewMobileUseCase;
        this.generateLoginOtpUseCase = generateLoginOtpUseCase;
        this.forgotPasswordUseCase = forgotPasswordUseCase;
    }

    public static void onValidateMobileSubscribe(OtpVerifyPresenter presenter, Disposable disposable) {
        SecurityQuestionListView view = presenter.getView();
        if (view != null) {
            view.showLoading();
        }
    }

    public static void onValidateMobileFinally(OtpVerifyPresenter presenter) {
        SecurityQuestionListView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Mutates the user passed in, and only a code of 200 changes it or UserSession. Any other code
     * leaves both untouched and only shows the message.
     */
    public static void onValidateMobileSuccess(NbcUser user, OtpVerifyPresenter presenter, Status status) {
        int code = status.getCode();
        if (code == 200) {
            // keep the OTP and user id returned by the server on the user
            user.setOtp(status.getEntityUid());
            user.setIntUserId(status.getUserId());
            UserSession.setNbcUser(user);
        }
        // The message goes through showError for success and failure alike, and a null message
        // becomes an empty string.
        SecurityQuestionListView view = presenter.getView();
        if (view != null) {
            String message = status.getMessage();
            view.showError(message != null ? message : "");
        }
    }

    /**
     * The throwable is not inspected, so every failure shows the same text.
     */
    public static void onValidateMobileError(OtpVerifyPresenter presenter, Throwable throwable) {
        SecurityQuestionListView view = presenter.getView();
        if (view != null) {
            view.showError(presenter.context.getString(R.string.something_wrong));
        }
    }

    public static void onVerifyOtpSubscribe(OtpVerifyPresenter presenter, Disposable disposable) {
        SecurityQuestionListView view = presenter.getView();
        if (view != null) {
            view.showLoading();
        }
    }

    public static void onVerifyOtpFinally(OtpVerifyPresenter presenter) {
        SecurityQuestionListView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * A code of 200 and any other code both pass the server's message to showStatusMessage, so the
     * view gets the same call either way.
     */
    public static void onVerifyOtpSuccess(OtpVerifyPresenter presenter, Status status) {
        SecurityQuestionListView view = presenter.getView();
        if (status != null && status.getCode() == 200) {
            if (view != null) {
                view.showStatusMessage(status.getMessage());
            }

        } else {
            if (view != null) {
                view.showStatusMessage(status.getMessage());
            }
        }
    }

    public static void onVerifyOtpError(OtpVerifyPresenter presenter, Throwable throwable) {
        SecurityQuestionListView view = presenter.getView();
        if (view != null) {
            view.showError(presenter.context.getString(R.string.something_wrong));
        }
    }

    public static void onGenerateOtpSubscribe(OtpVerifyPresenter presenter, Disposable disposable) {
        SecurityQuestionListView view = presenter.getView();
        if (view != null) {
            view.showLoading();
        }
    }

    public static void onGenerateOtpFinally(OtpVerifyPresenter presenter) {
        SecurityQuestionListView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * As with OTP verification, the code picks a branch, but both branches make the same
     * showStatusMessage call.
     */
    public static void onGenerateOtpSuccess(OtpVerifyPresenter presenter, Status status) {
        int code = status.getCode();
        final SecurityQuestionListView view = presenter.getView();
        if (code == 200) {
            if (view != null) {
                view.showStatusMessage(status.getMessage());
            }
        } else {
            if (view != null) {
                view.showStatusMessage(status.getMessage());
            }
        }
    }

    public static void onGenerateOtpError(OtpVerifyPresenter presenter, Throwable throwable) {
        SecurityQuestionListView view = presenter.getView();
        if (view != null) {
            view.showError(presenter.context.getString(R.string.something_wrong));
        }
    }

    /**
     * Only sets up the views. No request starts on creation.
     */
    @Override
    public void onViewCreated() {
        SecurityQuestionListView view = getView();
        if (view != null) {
            view.setUpViews();
        }
    }
}
