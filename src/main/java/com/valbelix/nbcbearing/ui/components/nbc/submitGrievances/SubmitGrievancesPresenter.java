/*
 * Handles the grievance screen: it sets up the view and offers static callbacks that take the
 * presenter and route a submission's loading state, result and errors to the attached
 * GrievancesView. Each callback does nothing when no view is attached. Error text comes from
 * string resources through the stored context.
 */
package com.valbelix.nbcbearing.ui.components.nbc.submitGrievances;

import android.content.Context;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.Status;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mvp.MvpPresenter;
import app.ui.grievances.GrievancesView;
import app.mobile.core.usecase.SubmitGrievancesUseCase;

import io.reactivex.disposables.Disposable;

public final class SubmitGrievancesPresenter extends BasePresenter<GrievancesView> {

    public final Context context;
    public final SubmitGrievancesUseCase grievancesUseCase;

    public SubmitGrievancesPresenter(Context context, SubmitGrievancesUseCase grievancesUseCase) {
        this.context = context;
        this.grievancesUseCase = grievancesUseCase;
    }

    @Override
    public void onViewCreated() {
        GrievancesView view = getView();
        if (view != null) {
            view.setUpViews();
        }
    }

    /**
     * The disposable is ignored; only the loader is shown.
     */
    public static final void showLoadingOnSubmit(SubmitGrievancesPresenter presenter, Disposable disposable) {
        GrievancesView view = presenter.getView();
        if (view != null) {
            view.showLoading();
        }
    }

    public static final void hideLoadingOnSubmit(SubmitGrievancesPresenter presenter) {
        GrievancesView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Only code 200 counts as success, and its server message is passed on without a null check.
     * Any other code shows the generic something_wrong text and drops the server message. The
     * status must not be null, since its code is read first.
     */
    public static final void onGrievanceSubmitted(SubmitGrievancesPresenter presenter, Status status) {
        if (status.getCode() == 200) {
            GrievancesView view = presenter.getView();
            if (view != null) {
                view.showSubmitted(status.getMessage());
            }
        } else {
            GrievancesView view = presenter.getView();
            if (view != null) {
                String error = presenter.context.getString(R.string.something_wrong);
                view.showError(error);
            }
        }
    }

    /**
     * Every throwable leads to the same generic message; its content is not read.
     */
    public static final void onGrievanceError(SubmitGrievancesPresenter presenter, Throwable throwable) {
        GrievancesView view = presenter.getView();
        if (view != null) {
            String error = presenter.context.getString(R.string.something_wrong);
            view.showError(error);
        }
    }

}
