/*
 * Drives the refer-a-friend screen: after the view is created it asks the view to load, and static
 * helpers that take the presenter first turn a registration Status or a throwable into view calls.
 * The status code picks the outcome: a null status shows the problem_occurred text, 200 shows
 * success and 400 shows a bad-request message. Each helper returns without effect when getView()
 * returns null.
 */
package com.valbelix.nbcbearing.ui.components.nbc.referFriend;

import android.content.Context;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.Status;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mobile.core.usecase.UserRegisterUseCase;
import app.mvp.MvpPresenter;
import com.mobile.app.ui.screens.rewards.referfriend.ReferFriendView;

import kotlin.jvm.internal.Intrinsics;

public final class ReferFriendPresenter extends BasePresenter<ReferFriendView> {
    /**
     * Resolves the problem_occurred and something_wrong strings.
     */
    public final Context context;
    public final UserRegisterUseCase userRegisterUseCase;

    /**
     * The Disposable is never read; the helper only shows the loading indicator.
     */
    public static final void showLoadingOnSubscribe(ReferFriendPresenter referFriendPresenter, io.reactivex.disposables.Disposable disposable) {
        ReferFriendView referFriendView = referFriendPresenter.getView();
        if (referFriendView != null) {
            referFriendView.showLoading();
        }
    }

    public static final void hideLoadingOnTerminate(ReferFriendPresenter referFriendPresenter) {
        ReferFriendView referFriendView = referFriendPresenter.getView();
        if (referFriendView != null) {
            referFriendView.hideLoading();
        }
    }

    public ReferFriendPresenter(Context context, UserRegisterUseCase userRegisterUseCase) {
        this.context = context;
        this.userRegisterUseCase = userRegisterUseCase;
    }

    /**
     * Codes other than 200 and 400, for example 500, match no branch, so no view method is called
     * for them.
     */
    public static final void showRegisterResult(ReferFriendPresenter presenter, Status status) {
        if (status == null) {
            ReferFriendView referFriendView = presenter.getView();
            if (referFriendView != null) {
                String string = presenter.context.getString(R.string.problem_occurred);
                referFriendView.showError(string);
            }
        } else if (status.getCode() == 200) {
            ReferFriendView referFriendView = presenter.getView();
            if (referFriendView != null) {
                String message = status.getMessage();
                // Throws if a status with code 200 carries no message; the same check guards the
                // 400 branch below.
                Intrinsics.checkNotNull(message);
                referFriendView.showSuccess(message);
            }
        } else if (status.getCode() == 400) {
            ReferFriendView referFriendView = presenter.getView();
            if (referFriendView != null) {
                String message = status.getMessage();
                Intrinsics.checkNotNull(message);
                referFriendView.showBadRequest(message);
            }
        }
    }

    /**
     * The throwable is not read. Every failure shows the something_wrong text, which is a
     * different string from the problem_occurred text used for a null status.
     */
    public static final void showLoadError(ReferFriendPresenter presenter, Throwable th) {
        ReferFriendView referFriendView = presenter.getView();
        if (referFriendView != null) {
            String string = presenter.context.getString(R.string.something_wrong);
            referFriendView.showError(string);
        }
    }

    @Override
    public void onViewCreated() {
        // Loading starts as soon as the view is created; when getView() returns null this call
        // does nothing.
        ReferFriendView referFriendView = getView();
        if (referFriendView != null) {
            referFriendView.loadReferFriend();
        }
    }
}
