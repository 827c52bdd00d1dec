/*
 * Drives the pay-points screen: when the view is created it asks the view to load, and static
 * helpers that take the presenter as their first argument turn coupon lookups, sales and errors
 * into view calls. The loading helpers switch the indicator on and off, coupon and sale results
 * are sorted by error code, and throwables map to one of two string resources. Each helper reads
 * the view through getView() and returns without effect when that is null. The context field
 * supplies the error strings.
 */
package com.valbelix.nbcbearing.ui.components.nbc.payPoints;

import android.content.Context;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.CouponResponse;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mobile.core.usecase.CaptureSaleCase;
import app.mvp.MvpPresenter;
import app.ui.coupon.PayPointsView;

import kotlin.jvm.internal.Intrinsics;

public final class PayPointsPresenter extends BasePresenter<PayPointsView> {
    /**
     * Used to resolve the invalidCredentials and something_wrong string resources in the throwable
     * handlers.
     */
    public final Context context;
    public final CaptureSaleCase captureSaleCase;
    /**
     * The Disposable argument is never read; the helper only turns on the view's loading
     * indicator.
     */
    public static final void showLoadingOnSubscribe(PayPointsPresenter payPointsPresenter, io.reactivex.disposables.Disposable disposable) {
        PayPointsView payPointsView = payPointsPresenter.getView();
        if (payPointsView != null) {
            payPointsView.showLoading();
        }
    }

    /**
     * Counterpart of showLoadingOnSubscribe: it hides the indicator and needs nothing but the
     * presenter.
     */
    public static final void hideLoadingOnTerminate(PayPointsPresenter payPointsPresenter) {
        PayPointsView payPointsView = payPointsPresenter.getView();
        if (payPointsView != null) {
            payPointsView.hideLoading();
        }
    }

    public PayPointsPresenter(Context context, CaptureSaleCase captureSaleCase) {
        this.context = context;
        this.captureSaleCase = captureSaleCase;
    }

    /**
     * A null response is ignored. Otherwise the view gets the response's error message together
     * with the response itself. checkNotNull throws when that message is null, so a failed
     * response without a message stops here instead of reaching the view.
     */
    public static final void showResponseError(PayPointsPresenter payPointsPresenter, CouponResponse couponResponse) {
        if (couponResponse != null) {
            PayPointsView payPointsView = payPointsPresenter.getView();
            if (payPointsView != null) {
                String errorMsg = couponResponse.getErrorMsg();
                Intrinsics.checkNotNull(errorMsg);
                payPointsView.showCouponResult(errorMsg, couponResponse);
            }
        }
    }

    /**
     * A looked-up coupon (error code 1) is shown so it can be paid; any other code goes to
     * showResponseError.
     */
    public static final void onCouponLoaded(PayPointsPresenter payPointsPresenter, CouponResponse couponResponse) {
        // A null error code goes to showResponseError, as does any value other than 1; for
        // example, a code of 0 shows the response's error message through showCouponResult.
        Integer errorCode = couponResponse.getErrorCode();
        if (errorCode != null && errorCode.intValue() == 1) {
            PayPointsView payPointsView = payPointsPresenter.getView();
            if (payPointsView != null) {
                payPointsView.showCoupon(couponResponse);
            }
            return;
        }
        showResponseError(payPointsPresenter, couponResponse);
    }

    /**
     * A throwable without a message gets the generic error text.
     */
    public static final void showErrorFromThrowable(PayPointsPresenter payPointsPresenter, Throwable th) {
        PayPointsView payPointsView;
        String string;
        // For example, a message of "HTTP 401" selects invalidCredentials, while "timeout" selects
        // something_wrong.
        String message = th.getMessage();
        // a 401 in the message means the credentials were rejected
        if (message != null && message.contains("401")) {
            payPointsView = payPointsPresenter.getView();
            if (payPointsView != null) {
                string = payPointsPresenter.context.getString(R.string.invalidCredentials);
            } else {
                return;
            }
        } else {
            payPointsView = payPointsPresenter.getView();
            if (payPointsView != null) {
                string = payPointsPresenter.context.getString(R.string.something_wrong);
            } else {
                return;
            }
        }
        // Both branches reach this line only with a non-null view, because each returns early when
        // getView() is null.
        payPointsView.showError(string);
    }

    /**
     * Has the same effect as showLoadingOnSubscribe, as a separate entry point for the sale
     * request.
     */
    public static final void showSaleLoadingOnSubscribe(PayPointsPresenter payPointsPresenter, io.reactivex.disposables.Disposable disposable) {
        PayPointsView payPointsView = payPointsPresenter.getView();
        if (payPointsView != null) {
            payPointsView.showLoading();
        }
    }

    public static final void hideSaleLoadingOnTerminate(PayPointsPresenter payPointsPresenter) {
        PayPointsView payPointsView = payPointsPresenter.getView();
        if (payPointsView != null) {
            payPointsView.hideLoading();
        }
    }

    /**
     * The response must be non-null, because its error code is read before any check. A failed
     * sale is shown through showCouponResult with its error message, just as a failed coupon
     * lookup is.
     */
    public static final void showSaleResult(PayPointsPresenter payPointsPresenter, CouponResponse couponResponse) {
        Integer errorCode = couponResponse.getErrorCode();
        // error code 1 marks a successful sale
        if (errorCode != null && errorCode.intValue() == 1) {
            PayPointsView payPointsView = payPointsPresenter.getView();
            if (payPointsView != null) {
                payPointsView.showSaleSuccess(couponResponse);
                return;
            }
            return;
        }
        PayPointsView payPointsView = payPointsPresenter.getView();
        if (payPointsView != null) {
            String errorMsg = couponResponse.getErrorMsg();
            // Throws if a failed sale carries no error message.
            Intrinsics.checkNotNull(errorMsg);
            payPointsView.showCouponResult(errorMsg, couponResponse);
        }
    }

    /**
     * Follows the same rules as showErrorFromThrowable: the same check picks between the same two
     * strings.
     */
    public static final void showSaleError(PayPointsPresenter payPointsPresenter, Throwable th) {
        PayPointsView payPointsView;
        String string;
        String message = th.getMessage();
        if (message != null && message.contains("401")) {
            payPointsView = payPointsPresenter.getView();
            if (payPointsView != null) {
                string = payPointsPresenter.context.getString(R.string.invalidCredentials);
            } else {
                return;
            }
        } else {
            payPointsView = payPointsPresenter.getView();
            if (payPointsView != null) {
                string = payPointsPresenter.context.getString(R.string.something_wrong);
            } else {
                return;
            }
        }
        payPointsView.showError(string);
    }

    @Override
    public void onViewCreated() {
        // Loading starts as soon as the view exists; when getView() returns null this call does
        // nothing.
        PayPointsView payPointsView = getView();
        if (payPointsView != null) {
            payPointsView.loadPayPoints();
        }
    }
}
