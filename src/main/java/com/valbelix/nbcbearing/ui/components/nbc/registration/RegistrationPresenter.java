/*
 * Drives the registration screen: it checks a user's payout details field by field before starting
 * a RegistrationTask, and refreshes the logged-in user's record through authenticateUserCase as an
 * Rx stream. The static methods are callbacks that take the presenter as their first argument.
 * They turn loading events, results and errors into calls on the attached RegistrationView, with
 * messages looked up through the stored context. Every callback fetches the view afresh and leaves
 * it alone when none is attached, so a late result only does its storing or event logging.
 */
package com.valbelix.nbcbearing.ui.components.nbc.registration;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.BankDetail;
import com.valbelix.nbcbearing.models.LoginLogs;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.models.Status;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.common.Extensions;
import app.common.UserSession;
import app.ui.registration.RegistrationTask;
import app.ui.registration.RegistrationView;
import app.mobile.core.usecase.AuthenticateUserCase;
import app.mobile.core.usecase.UserRegisterUseCase;

import io.paperdb.Paper;
import io.reactivex.disposables.Disposable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationPresenter extends BasePresenter<RegistrationView> {

    /**
     * Source of the login details stream that authenticateUser subscribes to.
     */
    public final AuthenticateUserCase authenticateUserCase;
    public final UserRegisterUseCase userRegisterUseCase;
    /**
     * In this class it is used only to look up the localized prompt and error strings and to
     * create the event logger.
     */
    public final Context context;

    public RegistrationPresenter(AuthenticateUserCase authenticateUserCase,
                                 Context context, UserRegisterUseCase userRegisterUseCase) {
        this.authenticateUserCase = authenticateUserCase;
        this.context = context;
        this.userRegisterUseCase = userRegisterUseCase;
    }

    /**
     * Sets up the screen's widgets once the view exists; with no view attached nothing happens.
     */
    @Override
    public void onViewCreated() {
        RegistrationView view = getView();
        if (view != null) {
            view.setupViews();
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, showing its message, so
     * only one error is shown per attempt. Under the wallet payout mode only the wallet contact
     * number is required. Any other mode, a null one included, needs the bank fields and a
     * captured cheque book photo. The update flag only decides what is passed to the task.
     */
    public void validateAndRegister(NbcUser nbcUser, boolean update) {
        // The literal comes first, so a null payout mode goes to the bank branch instead of
        // throwing.
        if ("Paytm Wallet".equals(nbcUser.getPayoutMode())) {
            String paytmContactNo = nbcUser.getPaytmContactNo();
            if (paytmContactNo == null || paytmContactNo.length() == 0) {
                RegistrationView view = getView();
                if (view != null) {
                    String paytmEmptyError = context.getString(R.string.enter_paytm_contact_no);
                    view.showError(paytmEmptyError);
                }
                return;
            }
        } else {
            // Every bank field below is read from this object, so it must be present for any
            // non-wallet mode.
            BankDetail bankDetail = nbcUser.getBankDetail();
            String bankAccHolderName = bankDetail.getBankAccHolderName();
            if (bankAccHolderName == null || bankAccHolderName.length() == 0) {
                RegistrationView view = getView();
                if (view != null) {
                    String bankAccNameEmpty = context.getString(R.string.enter_account_holder_name);
                    view.showError(bankAccNameEmpty);
                }
                return;
            }

            // The PAN is optional, but when given it must have a valid format
            String panNo = bankDetail.getPanNo();
            if (panNo != null && panNo.length() != 0) {
                // Uppercasing lets lowercase input pass, so "abcde1234f" becomes "ABCDE1234F" and
                // matches.
                String panNumberUpperCase = panNo.toUpperCase();
                // Five letters, four digits, one letter
                Pattern PAN_REGEX_PATTERN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
                // matches() needs the whole string to fit, so "ABCD1234F" (four leading letters)
                // and "ABCDE1234FX" (an extra character) are both rejected.
                Matcher matcher = PAN_REGEX_PATTERN.matcher(panNumberUpperCase);
                if (!matcher.matches()) {
                    RegistrationView view = getView();
                    if (view != null) {
                        String invalidPan = context.getString(R.string.please_enter_valid_pan_no);
                        view.showError(invalidPan);
                    }
                    return;
                }
            }

            String bankAccNo = bankDetail.getBankAccNo();
            if (bankAccNo == null || bankAccNo.length() == 0) {
                RegistrationView view = getView();
                if (view != null) {
                    String bankAccEmptyError = context.getString(R.string.enter_account_no);
                    view.showError(bankAccEmptyError);
                }
                return;
            }

            // Position 0 of the account type list is not a real selection
            Integer accountTypePos = bankDetail.getAccountTypePos();
            // A null position is not checked and passes; only an explicit 0 stops here.
            if (accountTypePos != null && accountTypePos == 0) {
                RegistrationView view = getView();
                if (view != null) {
                    String accountTypeInvalidError = context.getString(R.string.select_account_type);
                    view.showError(accountTypeInvalidError);
                }
                return;
            }

            String ifscCode = bankDetail.getIfscCode();
            if (ifscCode == null || ifscCode.length() == 0) {
                RegistrationView view = getView();
                if (view != null) {
                    String ifscEmptyError = context.getString(R.string.enter_ifsc_code);
                    view.showError(ifscEmptyError);
                }
                return;
            }

            String bankName = bankDetail.getBankName();
            if (bankName == null || bankName.length() == 0) {
                RegistrationView view = getView();
                if (view != null) {
                    String bankNameEmptyError = context.getString(R.string.enter_bank_name);
                    view.showError(bankNameEmptyError);
                }
                return;
            }

            String branch = bankDetail.getBranch();
            if (branch == null || branch.length() == 0) {
                RegistrationView view = getView();
                if (view != null) {
                    String branchEmptyError = context.getString(R.string.enter_branch_name);
                    view.showError(branchEmptyError);
                }
                return;
            }

            // The photo is read from the shared upload session rather than from nbcUser, so it
            // must have been captured there before this is called.
            if (UserSession.getFileUploader().getChequeBookPhotoFile() == null) {
                RegistrationView view = getView();
                if (view != null) {
                    String invalidCapturedFile = context.getString(R.string.capture_passbook_front_page);
                    view.showError(invalidCapturedFile);
                }
                return;
            }
        }

        // Reached only when every check for the chosen payout mode has passed; the task takes
        // whether this is a new registration, the opposite of update.
        new RegistrationTask(this, nbcUser, !update).execute();
    }

    /**
     * Refreshes the logged-in user's details (user/userDetails/login); the result goes to
     * onUserLoaded and errors to handleAuthError.
     */
    public void authenticateUser(LoginLogs loginLogs) {
        // With no disposables container nothing is subscribed and the call does nothing; otherwise
        // the subscription is kept in it.
        if (disposables != null) {
            // doFinally hides the loader after success, failure or disposal alike, so every
            // showLoadingOnAuth is matched by a hideLoadingOnAuth.
            disposables.add(Extensions.applySchedulers(authenticateUserCase.loginUserDetails(loginLogs))
                    .doOnSubscribe(disposable -> showLoadingOnAuth(this, disposable))
                    .doFinally(() -> hideLoadingOnAuth(this))
                    .subscribe(user -> onUserLoaded(this, user), error -> handleAuthError(this, error)));
        }
    }

    /**
     * Runs when the login stream is subscribed; the disposable argument is ignored.
     */
    public static final void showLoadingOnAuth(RegistrationPresenter this$0, Disposable disposable) {
        RegistrationView view = this$0.getView();
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Any error whose message contains "401" anywhere is shown as invalid credentials, and
     * everything else, a throwable without a message too, as a generic error.
     */
    public static final void handleAuthError(RegistrationPresenter this$0, Throwable it) {
        // For example, a message of "HTTP 401 Unauthorized" gives invalidCredentials, while one
        // containing "500" gives something_wrong; with no view attached, neither string is looked
        // up.
        String message = it.getMessage();
        RegistrationView view;
        String error;

        // A 401 response means the credentials were rejected
        if (message != null && message.contains("401")) {
            view = this$0.getView();
            if (view == null) {
                return;
            }
            error = this$0.context.getString(R.string.invalidCredentials);

        } else {
            view = this$0.getView();
            if (view == null) {
                return;
            }
            error = this$0.context.getString(R.string.something_wrong);
        }
        view.showError(error);
    }

    /**
     * Called from doFinally, so it runs once the login stream ends by any path.
     */
    public static final void hideLoadingOnAuth(RegistrationPresenter this$0) {
        RegistrationView view = this$0.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Works like the login loader; the disposable argument is ignored.
     */
    public static final void showLoadingOnRegister(RegistrationPresenter this$0, Disposable disposable) {
        RegistrationView view = this$0.getView();
        if (view != null) {
            view.showLoading();
        }
    }

    public static final void hideLoadingOnRegister(RegistrationPresenter this$0) {
        RegistrationView view = this$0.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Maps a registration status to the view: null gives problem_occurred, 200 passes the server
     * message to onRegistered, and 400 shows it as a failure. Any other code shows nothing. For
     * 200 and 400 the message must be non-null, because checkNotNull throws otherwise.
     */
    public static final void handleRegisterResult(RegistrationPresenter this$0, Status status) {
        if (status == null) {
            RegistrationView view = this$0.getView();
            if (view != null) {
                String error = this$0.context.getString(R.string.problem_occurred);
                view.showError(error);
            }

        } else if (status.getCode() == 200) {
            RegistrationView view = this$0.getView();
            if (view != null) {
                String message = status.getMessage();
                Intrinsics.checkNotNull(message);
                view.onRegistered(message);
            }
            // The event is logged even when no view is attached, and a logging failure is printed
            // rather than rethrown, so it cannot undo a finished registration.
            try {
                AppEventsLogger.newLogger(this$0.context).logEvent("User Registered");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (status.getCode() == 400) {
            RegistrationView view = this$0.getView();
            if (view != null) {
                String message = status.getMessage();
                Intrinsics.checkNotNull(message);
                view.showFailure(message);
            }
        }
    }

    /**
     * Any throwable gives the same generic message; its content is not read.
     */
    public static final void onRegistrationError(RegistrationPresenter this$0, Throwable it) {
        RegistrationView view = this$0.getView();
        if (view != null) {
            String error = this$0.context.getString(R.string.something_wrong);
            view.showError(error);
        }
    }

    public static final void showLoadingOnUpdate(RegistrationPresenter this$0, Disposable disposable) {
        RegistrationView view = this$0.getView();
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Works like handleRegisterResult but ends in onUpdated and logs no event; codes other than
     * 200 and 400 are ignored.
     */
    public static final void handleUpdateResult(RegistrationPresenter this$0, Status status) {
        if (status == null) {
            RegistrationView view = this$0.getView();
            if (view != null) {
                String error = this$0.context.getString(R.string.problem_occurred);
                view.showError(error);
            }

        } else if (status.getCode() == 200) {
            RegistrationView view = this$0.getView();
            if (view != null) {
                String message = status.getMessage();
                Intrinsics.checkNotNull(message);
                view.onUpdated(message);
            }
        } else if (status.getCode() == 400) {
            RegistrationView view = this$0.getView();
            if (view != null) {
                String message = status.getMessage();
                Intrinsics.checkNotNull(message);
                view.showFailure(message);
            }
        }
    }

    /**
     * Shows the generic message for any throwable passed in, without reading it.
     */
    public static final void onStatusError(RegistrationPresenter this$0, Throwable it) {
        RegistrationView view = this$0.getView();
        if (view != null) {
            String error = this$0.context.getString(R.string.something_wrong);
            view.showError(error);
        }
    }

    public static final void hideLoadingOnUpdate(RegistrationPresenter this$0) {
        RegistrationView view = this$0.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Shows the loader when a fetch stream is subscribed; the disposable is ignored.
     */
    public static final void showLoadingOnFetch(RegistrationPresenter this$0, Disposable disposable) {
        RegistrationView view = this$0.getView();
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * A null user is ignored. Otherwise it is written to Paper's default book under key_nbc_user
     * before the view is touched, so the stored copy is refreshed even when no view is attached.
     */
    public static final void onUserLoaded(RegistrationPresenter this$0, NbcUser nbcUser) {
        if (nbcUser == null) {
            return;
        }
        Paper.book().write("key_nbc_user", nbcUser);
        RegistrationView view = this$0.getView();
        if (view != null) {
            view.showUser(nbcUser);
        }
    }

    public static final void onLoadError(RegistrationPresenter this$0, Throwable it) {
        RegistrationView view = this$0.getView();
        if (view != null) {
            String error = this$0.context.getString(R.string.something_wrong);
            view.showError(error);
        }
    }

    public static final void hideLoadingOnFetch(RegistrationPresenter this$0) {
        RegistrationView view = this$0.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * An error code of exactly 200 is the only success; null or any other value first shows the
     * error text.
     */
    public static final void onBankDetailLoaded(RegistrationPresenter this$0, BankDetail bankDetail) {
        RegistrationView view;

        // The bank detail is handed to the view even when an error message was shown
        Integer errorCode = bankDetail.getErrorCode();
        if (errorCode == null || errorCode != 200) {
            RegistrationView errorView = this$0.getView();
            if (errorView != null) {
                // A missing error message becomes an empty string, so showError is still called,
                // with empty text.
                String str = "";
                String errorMessage = bankDetail.getErrorMessage();
                if (errorMessage != null) {
                    str = errorMessage;
                }
                errorView.showError(str);
            }

            view = this$0.getView();
            if (view == null) {
                return;
            }
        } else {
            view = this$0.getView();
            if (view == null) {
                return;
            }
        }
        view.showBankDetail(bankDetail);
    }

}
