/*
 * Turns the stages of a request into EditProfileView updates. A new view gets a cleared form, and
 * the start and end of work toggle the loading indicator. A returned Status becomes a success,
 * warning or error message, and a failure shows a generic error. Each callback takes the presenter
 * explicitly, reads the view through getView, and does nothing when no view is attached.
 */
package com.valbelix.nbcbearing.ui.components.nbc.updateBankDetails;

import android.content.Context;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.Status;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mobile.core.usecase.UserRegisterUseCase;
import app.ui.profile.EditProfileView;

import java.util.Objects;

public final class UpdateBankDetailsPresenter extends BasePresenter<EditProfileView> {

    /**
     * Read only to resolve the problem_occurred and something_wrong strings.
     */
    public final Context context;

    public final UserRegisterUseCase userRegisterUseCase;

    @Override
    public void onViewCreated() {
        EditProfileView view = getView();
        if (view != null) {
            // Empties the form each time a view is created for this presenter.
            view.clearForm();
        }


    }

    /**
     * The disposable goes unused; the start of work only switches the view to loading.
     */
    public static final void onSubscribe(UpdateBankDetailsPresenter updateBankDetailsPresenter, io.reactivex.disposables.Disposable disposable) {
        EditProfileView view = updateBankDetailsPresenter.getView();
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Hides loading no matter how the work ended, pairing with onSubscribe.
     */
    public static final void onFinally(UpdateBankDetailsPresenter updateBankDetailsPresenter) {
        EditProfileView view = updateBankDetailsPresenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * A null status shows problem_occurred. Code 200 goes to showSuccess and code 400 goes to
     * showWarning. Any other code changes nothing on screen.
     */
    public static final void onStatusReceived(UpdateBankDetailsPresenter updateBankDetailsPresenter, Status status) {
        // Example: code 200 with message Saved calls showSuccess("Saved"), while code 500 matches
        // no branch and shows nothing.
        if (status == null) {
            EditProfileView view = updateBankDetailsPresenter.getView();
            if (view != null) {
                String string = updateBankDetailsPresenter.context.getString(R.string.problem_occurred);
                view.showError(string);
            }
        } else if (status.getCode() == 200) {
            EditProfileView view = updateBankDetailsPresenter.getView();
            if (view != null) {
                String message = status.getMessage();
                // A null message throws NullPointerException here, before the view is updated.
                Objects.requireNonNull(message);
                view.showSuccess(message);
            }
        } else if (status.getCode() == 400) {
            EditProfileView view = updateBankDetailsPresenter.getView();
            if (view != null) {
                String message = status.getMessage();
                // The same null check applies to the warning path, so a 400 with no message never
                // reaches showWarning.
                Objects.requireNonNull(message);
                view.showWarning(message);
            }
        }
    }

    /**
     * The throwable's details are dropped, and every failure shows the same something_wrong text.
     * A null status shows problem_occurred instead.
     */
    public static final void onStatusError(UpdateBankDetailsPresenter updateBankDetailsPresenter, Throwable throwable) {
        EditProfileView view = updateBankDetailsPresenter.getView();
        if (view != null) {
            String string = updateBankDetailsPresenter.context.getString(R.string.something_wrong);
            view.showError(string);
        }
    }

    public UpdateBankDetailsPresenter(
            Context context,
            UserRegisterUseCase userRegisterUseCase
    ) {
        super();
        this.context = context;
        this.userRegisterUseCase = userRegisterUseCase;
    }
}
