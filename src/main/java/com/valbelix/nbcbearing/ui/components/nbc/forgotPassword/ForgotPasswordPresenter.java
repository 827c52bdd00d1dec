/*
 * Validates a mobile number, records it in UserSession and asks forgotPasswordUseCase to send an
 * OTP, then reports progress and the result to the attached SecurityQuestionView. requestOtp
 * builds the reactive chain, and the static handlers run at its stages: the start handler shows
 * loading, the finish handler hides it, and the response or error handler shows a message or
 * toast. Each handler takes the presenter explicitly and reads getView afresh, touching no view
 * when it is null. Handlers for a password reset and for loading security questions follow the
 * same pattern.
 */
package com.valbelix.nbcbearing.ui.components.nbc.forgotPassword;

import android.content.Context;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.models.Status;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.common.Extensions;
import app.mobile.core.usecase.ForgotPasswordUseCase;
import app.mobile.core.usecase.LogoutUseCase;
import app.ui.forgotpassword.SecurityQuestionView;
import app.common.UserSession;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class ForgotPasswordPresenter extends BasePresenter<SecurityQuestionView> {
   /**
    * Resolves string resources for toasts and is passed to UserSession when reading stored
    * questions.
    */
   public final Context context;
   public final ForgotPasswordUseCase forgotPasswordUseCase;
   public final LogoutUseCase securityQuestionsUseCase;

   public ForgotPasswordPresenter(Context context, ForgotPasswordUseCase forgotPasswordUseCase, LogoutUseCase securityQuestionsUseCase) {
      super();
      this.context = context;
      this.forgotPasswordUseCase = forgotPasswordUseCase;
      this.securityQuestionsUseCase = securityQuestionsUseCase;
   }

   /**
    * Every failure, whatever the Throwable, ends in the same generic something_wrong toast; the
    * error itself is not shown.
    */
   public static final void onResetError(ForgotPasswordPresenter presenter, Throwable error) {
      SecurityQuestionView view = presenter.getView();
      if (view != null) {
         String text = presenter.context.getString(R.string.something_wrong);
         view.showToast(text);
      }
   }

   public static final void onResetFinished(ForgotPasswordPresenter presenter) {
      SecurityQuestionView view = presenter.getView();
      if (view != null) {
         view.hideLoading();
      }
   }

   /**
    * Code 200 is the only success: the server's user id is copied onto intUser, and the user is
    * stored back in the session before the view hears of it. Any other code just shows the
    * message; for example, code 400 with a null message shows an empty string.
    */
   public static final void onResetResponse(NbcUser intUser, ForgotPasswordPresenter presenter, Status status) {
      int code = status.getCode();
      String fallback = "";
      if (code == 200) {
         intUser.setIntUserId(status.getUserId());
         UserSession.setNbcUser(intUser);
         SecurityQuestionView view = presenter.getView();
         if (view != null) {
            String message = status.getMessage();
            view.showMessage(message != null ? message : fallback);
         }

         // Checked separately from the message step, so each step is skipped on its own when no
         // view is attached.
         SecurityQuestionView resetView = presenter.getView();
         if (resetView != null) {
            resetView.onPasswordReset();
         }
      } else {
         SecurityQuestionView view = presenter.getView();
         if (view != null) {
            String message = status.getMessage();
            view.showMessage(message != null ? message : fallback);
         }
      }
   }

   public static final void onResetStarted(ForgotPasswordPresenter presenter, Disposable disposable) {
      SecurityQuestionView view = presenter.getView();
      if (view != null) {
         view.showLoading();
      }
   }

   /**
    * Shows the questions from UserSession followed by those in list; a null or empty list leaves
    * just the stored questions. The list is raw, so its elements are not type-checked here.
    */
   public static final void onSecurityQuestionsLoaded(ForgotPasswordPresenter presenter, List list) {
      ArrayList questions = UserSession.getSecurityQuestions(presenter.context);
      if (list != null && !list.isEmpty()) {
         questions.addAll(list);
      }

      SecurityQuestionView view = presenter.getView();
      if (view != null) {
         view.showSecurityQuestions(questions);
      }
   }

   public static final void onSecurityQuestionsError(ForgotPasswordPresenter presenter, Throwable error) {
      SecurityQuestionView view = presenter.getView();
      if (view != null) {
         String text = presenter.context.getString(R.string.something_wrong);
         view.showToast(text);
      }
   }

   public static final void onSecurityQuestionsFinished(ForgotPasswordPresenter presenter) {
      SecurityQuestionView view = presenter.getView();
      if (view != null) {
         view.hideLoading();
      }
   }

   public static final void onSecurityQuestionsStarted(ForgotPasswordPresenter presenter, Disposable disposable) {
      SecurityQuestionView view = presenter.getView();
      if (view != null) {
         view.showLoading();
      }
   }

   public static final void onOtpError(ForgotPasswordPresenter presenter, Throwable error) {
      SecurityQuestionView view = presenter.getView();
      if (view != null) {
         String text = presenter.context.getString(R.string.something_wrong);
         view.showToast(text);
      }
   }

   public static final void onOtpFinished(ForgotPasswordPresenter presenter) {
      SecurityQuestionView view = presenter.getView();
      if (view != null) {
         view.hideLoading();
      }
   }

   /**
    * On code 200 the status entity uid becomes the user's OTP and its user id the internal id. The
    * same NbcUser created in requestOtp is then stored again, so the session holds both values.
    */
   public static final void onOtpResponse(NbcUser user, ForgotPasswordPresenter presenter, Status status) {
      int code = status.getCode();
      String fallback = "";
      if (code == 200) {
         user.setOtp(status.getEntityUid());
         user.setIntUserId(status.getUserId());
         UserSession.setNbcUser(user);
         SecurityQuestionView view = presenter.getView();
         if (view != null) {
            String message = status.getMessage();
            view.showMessage(message != null ? message : fallback);
         }

         SecurityQuestionView sentView = presenter.getView();
         if (sentView != null) {
            sentView.onOtpSent();
         }
      } else {
         SecurityQuestionView view = presenter.getView();
         if (view != null) {
            String message = status.getMessage();
            view.showMessage(message != null ? message : fallback);
         }
      }
   }

   public static final void onOtpStarted(ForgotPasswordPresenter presenter, Disposable disposable) {
      SecurityQuestionView view = presenter.getView();
      if (view != null) {
         view.showLoading();
      }
   }

   @Override
   public void onViewCreated() {
      SecurityQuestionView view = getView();
      if (view != null) {
         view.setUpViews();
      }
   }

   public void requestOtp(String mobileNo, String otpType) {
      // mobileNo must not be null, because both the empty check and the pattern call methods on
      // it. An empty number gets its own toast before the format is checked.
      if (mobileNo.length() == 0) {
         SecurityQuestionView view = getView();
         if (view != null) {
            String text = context.getString(R.string.enter_mobileNo);
            view.showToast(text);
         }
         return;
      }

      // Ten digits, the first one between 3 and 9
      Pattern pattern = Pattern.compile("^[3-9][0-9]{9}$");
      // Upper-casing leaves digits unchanged. Traced: 9876543210 passes; 2876543210 fails on the
      // first digit; 987654321 fails with nine digits; 98765 43210 fails on the space.
      String upper = mobileNo.toUpperCase();
      if (!pattern.matcher(upper).matches()) {
         SecurityQuestionView view = getView();
         if (view != null) {
            String text = context.getString(R.string.enter_valid_mobileNo);
            view.showToast(text);
         }
         return;
      }

      // Reached only for a valid number, so the keyboard stays open while the user corrects an
      // invalid one.
      SecurityQuestionView view = getView();
      if (view != null) {
         view.hideKeyboard();
      }

      // A fresh user replaces whatever was in the session before the request goes out;
      // onOtpResponse later updates this same object.
      NbcUser user = new NbcUser();
      user.setContactNo(mobileNo);
      user.setOtpType(otpType);
      UserSession.setNbcUser(user);
      CompositeDisposable compositeDisposable = disposables;
      // With no CompositeDisposable, nothing is requested and no loading is shown; otherwise the
      // subscription is added to disposables alongside the others.
      if (compositeDisposable != null) {
         // doOnSubscribe shows loading when the request starts, and doFinally hides it after
         // either the response or the error handler has run, so both outcomes clear it.
         compositeDisposable.add(Extensions.applySchedulers(forgotPasswordUseCase.execute(user))
               .doOnSubscribe(disposable -> onOtpStarted(this, disposable))
               .doFinally(() -> onOtpFinished(this))
               .subscribe(status -> onOtpResponse(user, this, status), error -> onOtpError(this, error)));
      }
   }
}
