/*
 * loadUser fetches user details through AuthenticateUserCase and passes them to cacheUser, while
 * handleUserError reports failures. The remaining static helpers take the presenter as their first
 * argument and have the shapes of RxJava subscribe, finally, success and error callbacks. Both
 * coupon handlers end by calling loadUser again, so each non-null coupon result triggers a fresh
 * user fetch and a new cache write. Every view call checks getView() for null first.
 */
package com.valbelix.nbcbearing.ui.components.nbc.intMechanic;

import android.content.Context;

import app.common.Extensions;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.CouponResponse;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.models.Status;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mobile.core.usecase.AuthenticateUserCase;
import app.mobile.core.usecase.CaptureSaleCase;
import app.mobile.core.usecase.GetNotificationUseCase;
import app.mvp.MvpPresenter;
import app.ui.login.NoOpRunnable;
import app.ui.intmechanic.IntUserHomeView;
import app.ui.login.BindingConsumer;

import io.paperdb.Paper;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

/**
 * Loads the signed-in NbcUser, caches it and refreshes the view. It also turns coupon, status and
 * error results into view calls.
 */
public final class IntUserHomePresenter extends BasePresenter<IntUserHomeView> {
   public final AuthenticateUserCase authenticateUserCase;
   public final Context context;
   public final CaptureSaleCase captureSaleCase;

   public IntUserHomePresenter(AuthenticateUserCase authenticateUserCase, Context context, GetNotificationUseCase getNotificationUseCase, CaptureSaleCase captureSaleCase) {
      super();
      this.authenticateUserCase = authenticateUserCase;
      this.context = context;
      this.captureSaleCase = captureSaleCase;
   }

   /**
    * Only sets up the drawer menu; loadUser must be called separately to fetch the user.
    */
   @Override
   public void onViewCreated() {
      IntUserHomeView view = this.getView();
      if (view != null)
         view.setupDrawerMenu();

   }

   /**
    * If disposables is null nothing is fetched, and neither cacheUser nor handleUserError runs.
    */
   public void loadUser() {
      CompositeDisposable disposable = this.disposables;
      if (disposable != null) {
         disposable.add(Extensions.applySchedulers(this.authenticateUserCase.getUserDetails()).doOnSubscribe(BindingConsumer.INSTANCE).doFinally(NoOpRunnable.INSTANCE)
               .subscribe(it -> cacheUser(this, it), it -> handleUserError(this, it)));
      }

   }

   /**
    * showProgress, showSpinner and showLoading each just call showLoading on an attached view. The
    * Disposable is not read; the signature matches a doOnSubscribe consumer.
    */
   public static final void showProgress(IntUserHomePresenter presenter, Disposable subscription) {
      IntUserHomeView view = presenter.getView();
      if (view != null)
         view.showLoading();

   }

   /**
    * hideProgress, hideSpinner and hideLoading each call hideLoading on the view. The
    * single-argument shape fits a doFinally action once the presenter is bound.
    */
   public static final void hideProgress(IntUserHomePresenter presenter) {
      IntUserHomeView view = presenter.getView();
      if (view != null)
         view.hideLoading();

   }

   /**
    * The user is written under "key_nbc_user" before the view refreshes, replacing any earlier
    * entry. A null user means no write and no refresh.
    */
   public static final void cacheUser(IntUserHomePresenter presenter, NbcUser user) {
      IntUserHomeView view;
      if (user != null) {
         // Paper.book() is the default book, so any read of key_nbc_user from that book returns
         // this user.
         Paper.book().write("key_nbc_user", user);
         view = presenter.getView();
         if (view != null)
            view.refreshHeaderView();
      }

   }

   /**
    * A message such as "HTTP 401 Unauthorized" shows invalidCredentials. A null message or any
    * other text shows something_wrong.
    */
   public static final void handleUserError(IntUserHomePresenter presenter, Throwable error) {
      String message = error.getMessage();
      IntUserHomeView view;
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

   public static final void showSpinner(IntUserHomePresenter presenter, Disposable subscription) {
      IntUserHomeView view = presenter.getView();
      if (view != null)
         view.showLoading();

   }

   public static final void hideSpinner(IntUserHomePresenter presenter) {
      IntUserHomeView view = presenter.getView();
      if (view != null)
         view.hideLoading();

   }

   /**
    * errorMsg must be non-null. requireNonNull throws NullPointerException before showCoupon, so
    * the loadUser reload is skipped too. With no view attached, the errorMsg check is not reached
    * and loadUser still runs.
    */
   public static final void handleScannedCouponResponse(IntUserHomePresenter presenter, CouponResponse response) {
      IntUserHomeView view;
      if (response != null) {
         view = presenter.getView();
         if (view != null) {
            String errorMsg = response.getErrorMsg();
            Objects.requireNonNull(errorMsg);
            view.showCoupon(errorMsg, response);
         }

         // The reload fetches the user again, which rewrites the cached NbcUser after the coupon
         // outcome.
         presenter.loadUser();
      }

   }

   /**
    * Same effect as handleScannedCouponResponse: show the coupon result, then reload the user. With no
    * view attached the reload still happens.
    */
   public static final void handleCouponResponse(IntUserHomePresenter presenter, CouponResponse response) {
      IntUserHomeView view;
      if (response != null) {
         view = presenter.getView();
         if (view != null) {
            String errorMsg = response.getErrorMsg();
            // A null errorMsg throws here, which also skips the loadUser reload below.
            Objects.requireNonNull(errorMsg);
            view.showCoupon(errorMsg, response);
         }

         presenter.loadUser();
      }

   }

   /**
    * The message reaches the view before clearBarcodeInput. A null status does neither.
    */
   public static final void handleStatusResult(IntUserHomePresenter presenter, Status status) {
      IntUserHomeView view;
      if (status != null) {
         view = presenter.getView();
         if (view != null)
            view.onStatusUpdate(status.getMessage(), status);

         // The view is read again rather than reused, so clearBarcodeInput is skipped if getView()
         // returns null at this point.
         view = presenter.getView();
         if (view != null)
            view.clearBarcodeInput();
      }

   }

   /**
    * Gives the same result as handleUserError: only whether the message contains 401 decides
    * between invalidCredentials and something_wrong, whichever request failed.
    */
   public static final void handleError(IntUserHomePresenter presenter, Throwable error) {
      String message = error.getMessage();
      IntUserHomeView view;
      Context context;
      String text;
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

   /**
    * Same behaviour as showProgress and showSpinner.
    */
   public static final void showLoading(IntUserHomePresenter presenter, Disposable subscription) {
      IntUserHomeView view = presenter.getView();
      if (view != null)
         view.showLoading();

   }

   public static final void hideLoading(IntUserHomePresenter presenter) {
      IntUserHomeView view = presenter.getView();
      if (view != null)
         view.hideLoading();

   }

   /**
    * Same result as handleError: invalidCredentials when the message contains 401, otherwise
    * something_wrong.
    */
   public static final void handleSaleError(IntUserHomePresenter presenter, Throwable error) {
      String message = error.getMessage();
      IntUserHomeView view;
      Context context;
      String text;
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

   /**
    * Same 401 check as handleError. A null message falls through to something_wrong.
    */
   public static final void handleCouponError(IntUserHomePresenter presenter, Throwable error) {
      String message = error.getMessage();
      IntUserHomeView view;
      Context context;
      String text;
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
