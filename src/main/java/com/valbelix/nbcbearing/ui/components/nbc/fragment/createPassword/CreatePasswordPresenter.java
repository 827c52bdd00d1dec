/*
 * Drives a SecurityQuestionEditView for a registration step that ends at login, and for loading
 * security questions to show on it. The static handlers run at the stages of reactive calls: start
 * shows loading, finish hides it, and a response or error shows a message or toast. Each takes the
 * presenter explicitly and reads getView afresh, skipping the view when none is attached.
 * onViewCreated asks the view to build its widgets.
 */
package com.valbelix.nbcbearing.ui.components.nbc.fragment.createPassword;

import android.content.Context;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.Status;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mobile.core.usecase.ForgotPasswordUseCase;
import app.mobile.core.usecase.LogoutUseCase;
import app.mobile.core.usecase.UserRegisterUseCase;
import app.ui.securityquestion.edit.SecurityQuestionEditView;
import app.common.UserSession;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class CreatePasswordPresenter extends BasePresenter<SecurityQuestionEditView> {
   public final Context context;
   public final UserRegisterUseCase newUserRegisterUseCase;
   public final LogoutUseCase securityQuestionsUseCase;

   public CreatePasswordPresenter(Context context, ForgotPasswordUseCase forgotPasswordUseCase, UserRegisterUseCase newUserRegisterUseCase, LogoutUseCase securityQuestionsUseCase) {
      super();
      this.context = context;
      this.newUserRegisterUseCase = newUserRegisterUseCase;
      this.securityQuestionsUseCase = securityQuestionsUseCase;
   }

   /**
    * Every failure maps to the same generic toast; the Throwable is not inspected.
    */
   public static final void onRegisterError(CreatePasswordPresenter presenter, Throwable error) {
      SecurityQuestionEditView view = presenter.getView();
      if (view != null) {
         String text = presenter.context.getString(R.string.something_wrong);
         view.showToast(text);
      }
   }

   public static final void onRegisterFinished(CreatePasswordPresenter presenter) {
      SecurityQuestionEditView view = presenter.getView();
      if (view != null) {
         view.hideLoading();
      }
   }

   /**
    * Unlike the forgot-password flow, success stores nothing in the session; code 200 shows the
    * message and navigates to login in one view call. Example: code 500 with a null message calls
    * showMessage with an empty string instead.
    */
   public static final void onRegisterResponse(CreatePasswordPresenter presenter, Status status) {
      int code = status.getCode();
      String fallback = "";
      // The view is read once here and used by both branches.
      SecurityQuestionEditView view = presenter.getView();
      if (code == 200) {
         if (view != null) {
            String message = status.getMessage();
            view.showMessageAndNavigateToLogin(message != null ? message : fallback);
         }
      } else if (view != null) {
         String message = status.getMessage();
         view.showMessage(message != null ? message : fallback);
      }
   }

   public static final void onRegisterStarted(CreatePasswordPresenter presenter, Disposable disposable) {
      SecurityQuestionEditView view = presenter.getView();
      if (view != null) {
         view.showLoading();
      }
   }

   public static final void onSecurityQuestionsLoaded(CreatePasswordPresenter presenter, List list) {
      // Stored questions come first, and a non-empty list is appended after them; with a null or
      // empty list the view gets just the stored ones.
      ArrayList questions = UserSession.getSecurityQuestions(presenter.context);
      if (list != null && !list.isEmpty()) {
         questions.addAll(list);
      }

      SecurityQuestionEditView view = presenter.getView();
      if (view != null) {
         view.showSecurityQuestions(questions);
      }
   }

   public static final void onSecurityQuestionsError(CreatePasswordPresenter presenter, Throwable error) {
      SecurityQuestionEditView view = presenter.getView();
      if (view != null) {
         String text = presenter.context.getString(R.string.something_wrong);
         view.showToast(text);
      }
   }

   public static final void onSecurityQuestionsFinished(CreatePasswordPresenter presenter) {
      SecurityQuestionEditView view = presenter.getView();
      if (view != null) {
         view.hideLoading();
      }
   }

   public static final void onSecurityQuestionsStarted(CreatePasswordPresenter presenter, Disposable disposable) {
      SecurityQuestionEditView view = presenter.getView();
      if (view != null) {
         view.showLoading();
      }
   }

   @Override
   public void onViewCreated() {
      SecurityQuestionEditView view = getView();
      if (view != null) {
         view.setUpViews();
      }
   }
}
