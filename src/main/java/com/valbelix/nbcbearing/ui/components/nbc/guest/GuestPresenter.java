/*
 * Validates a coupon code from a guest, submits it through CaptureSaleCase and shows the outcome
 * on a StatusView. submitCoupon builds the CouponData and attaches the static helpers to the
 * request: showLoading on subscribe, hideLoading when the request ends either way, then
 * handleSuccess or handleError. Every view call checks getView() for null first, so a result that
 * arrives after the view detaches is dropped.
 */
package com.valbelix.nbcbearing.ui.components.nbc.guest;

import android.content.Context;

import app.common.Extensions;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.CouponData;
import com.valbelix.nbcbearing.models.Status;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mobile.core.usecase.CaptureSaleCase;
import app.mvp.MvpPresenter;
import app.ui.status.StatusView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class GuestPresenter extends BasePresenter<StatusView> {
   public final Context context;
   public final CaptureSaleCase captureSaleCase;

   public GuestPresenter(Context context, CaptureSaleCase captureSaleCase) {
      super();
      this.context = context;
      this.captureSaleCase = captureSaleCase;
   }

   /**
    * Only sets up the view; no request is made until submitCoupon is called.
    */
   @Override
   public void onViewCreated() {
      StatusView view = this.getView();
      if (view != null)
         view.setupViews();

   }

   /**
    * userType must not be null, because equals is called on it. Any other user type skips
    * validation, so even an empty code is submitted.
    */
   public void submitCoupon( String couponCode,  String userType) {
      // For user type RET the code must be entered and be 9 or 10 characters long.
      if (userType.equals("RET")) {
         if (couponCode.length() != 0) {
            // The bounds are inclusive: a code of 8 characters is rejected here, while 9 or 10
            // characters pass. The message goes through onStatusReceived with a null Status rather
            // than through showError.
            if (couponCode.length() < 9 || couponCode.length() > 10) {
               StatusView view = this.getView();
               if (view != null) {
                  String text = context.getString(R.string.please_enter_valid_9_digit);
                  view.onStatusReceived(text, null);
               }

               return;
            }
         } else {
            // An empty RET code is reported through showError instead, with a different message,
            // and no request is sent.
            StatusView view = this.getView();
            if (view != null) {
               String text = context.getString(R.string.enter_unique_code);
               view.showError(text);
            }

            return;
         }
      }

      CouponData data = new CouponData();
      data.setCouponCode(couponCode);
      data.setFrom("APP");
      data.setUserType(userType);
      CompositeDisposable disposable = this.disposables;
      // If disposables is null the request never starts and the view gets no feedback at all.
      if (disposable != null) {
         // doFinally runs hideLoading on success, error or disposal, so the loading view shown in
         // doOnSubscribe is cleared in each case.
         disposable.add(Extensions.applySchedulers(this.captureSaleCase.execute(data)).doOnSubscribe(it -> showLoading(this, it)).doFinally(() -> hideLoading(this))
               .subscribe(it -> handleSuccess(this, it), it -> handleError(this, it)));
      }
   }

   /**
    * The subscription argument is not read; the signature matches the consumer of a Disposable
    * that doOnSubscribe takes.
    */
   public static final void showLoading(GuestPresenter presenter, Disposable subscription) {
      StatusView view = presenter.getView();
      if (view != null)
         view.showLoading();

   }

   public static final void hideLoading(GuestPresenter presenter) {
      StatusView view = presenter.getView();
      if (view != null)
         view.hideLoading();

   }

   /**
    * A null status shows nothing and does not call clearInput. Otherwise the message is shown
    * before clearInput.
    */
   public static final void handleSuccess(GuestPresenter presenter, Status status) {
      StatusView statusView;
      if (status != null) {
         statusView = presenter.getView();
         if (statusView != null)
            statusView.onStatusReceived(status.getMessage(), status);

         statusView = presenter.getView();
         if (statusView != null)
            statusView.clearInput();
      }

   }

   /**
    * Any message containing 401, for example "HTTP 401 Unauthorized", shows invalidCredentials. A
    * null message or any other text shows something_wrong.
    */
   public static final void handleError(GuestPresenter presenter, Throwable error) {
      String message = error.getMessage();
      StatusView view;
      Context context;
      String text;
      // A 401 in the error message means the credentials were rejected.
      if (message != null && message.contains("401")) {
         view = presenter.getView();
         if (view != null) {
            context = presenter.context;
            text = context.getString(R.string.invalidCredentials);
            view.showError(text);
         }
      } else {
         view = presenter.getView();
         if (view != null) {
            context = presenter.context;
            text = context.getString(R.string.something_wrong);
            view.showError(text);
         }
      }

   }
}
