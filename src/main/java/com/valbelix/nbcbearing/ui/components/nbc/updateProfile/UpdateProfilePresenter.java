/*
 * Maps the stages of a profile update request onto UpdateProfileView. A new view gets a cleared
 * form, and starting and finishing work show and hide loading. A returned Status is routed by its
 * code to a success, warning or error message, and a failure shows a fixed error string. Every
 * callback is static, takes the presenter explicitly, and skips the view update when getView
 * returns null.
 */
package com.valbelix.nbcbearing.ui.components.nbc.updateProfile;

import android.content.Context;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.Status;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mobile.core.usecase.UserRegisterUseCase;
import app.ui.profileupdate.UpdateProfileView;

import java.util.Objects;

public final class UpdateProfilePresenter extends BasePresenter<UpdateProfileView> {


    /**
     * Used only to look up problem_occurred and something_wrong.
     */
    public final Context context;

    public final UserRegisterUseCase userRegisterUseCase;

    @Override
    public void onViewCreated() {
        UpdateProfileView view = getView();
        if (view != null) {
            // Starts each newly created view with an empty form.
            view.clearForm();
        }

    }

    /**
     * Only the presenter is used; the disposable argument is ignored while loading is shown.
     */
    public static final void onSubscribe(UpdateProfilePresenter updateProfilePresenter, io.reactivex.disposables.Disposable disposable) {
        UpdateProfileView view = updateProfilePresenter.getView();
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Hides loading whatever the result was, matching the showLoading in onSubscribe.
     */
    public static final void onFinally(UpdateProfilePresenter updateProfilePresenter) {
        UpdateProfileView view = updateProfilePresenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * A null status shows problem_occurred. A 200 code is passed to showSuccess and a 400 code to
     * showWarning. Other codes leave the screen unchanged.
     */
    public static final void onStatusReceived(UpdateProfilePresenter updateProfilePresenter, Status status) {
        // Example: code 400 with message Invalid name calls showWarning("Invalid name"); code 201
        // falls through every branch and changes nothing.
        if (status == null) {
            UpdateProfileView view = updateProfilePresenter.getView();
            if (view != null) {
                String string = updateProfilePresenter.context.getString(R.string.problem_occurred);
                view.showError(string);
            }
        } else if (status.getCode() == 200) {
            UpdateProfileView view = updateProfilePresenter.getView();
            if (view != null) {
                String message = status.getMessage();
                // A missing message makes requireNonNull throw NullPointerException, so no message
                // is shown.
                Objects.requireNonNull(message);
                view.showSuccess(message);
            }
        } else if (status.getCode() == 400) {
            UpdateProfileView view = updateProfilePresenter.getView();
            if (view != null) {
                String message = status.getMessage();
                // A 400 status with a null message also throws NullPointerException here, so no
                // warning is shown.
                Objects.requireNonNull(message);
                view.showWarning(message);
            }
        }
    }

    /**
     * Any throwable gives the same something_wrong message, and its type and text are not used.
     */
    public static final void onStatusError(UpdateProfilePresenter updateProfilePresenter, Throwable throwable) {
        UpdateProfileView view = updateProfilePresenter.getView();
        if (view != null) {
            String string = updateProfilePresenter.context.getString(R.string.something_wrong);
            view.showError(string);
        }
    }

    public UpdateProfilePresenter(
            Context context,
            UserRegisterUseCase userRegisterUseCase
    ) {
        super();
        this.context = context;
        this.userRegisterUseCase = userRegisterUseCase;
    }
}
