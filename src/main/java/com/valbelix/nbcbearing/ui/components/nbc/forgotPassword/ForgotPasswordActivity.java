/*
 * Screen that hosts the forgot-password form. initViews has the app component inject this
 * activity, which fills forgotPasswordPresenter, and createPresenter hands that field to the base
 * class, so it is null until injection has run. setUpViews turns on the up arrow and places the
 * form fragment in the content container. onResume logs a screen view.
 */
package com.valbelix.nbcbearing.ui.components.nbc.forgotPassword;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.valbelix.nbcbearing.App;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.SecurityQuestion;

import app.common.Extensions;
import app.mvp.BaseActivity;
import app.ui.forgotpassword.ForgotPasswordFragment;
import app.ui.forgotpassword.SecurityQuestionView;

import java.util.ArrayList;

public final class ForgotPasswordActivity extends BaseActivity<SecurityQuestionView, ForgotPasswordPresenter> implements SecurityQuestionView {
   /**
    * Set by injectForgotPassword in initViews; createPresenter returns it as is.
    */
   public ForgotPasswordPresenter forgotPasswordPresenter;

   @Override
   public void onOtpSent() {
   }

   @Override
   public void showLoading() {
   }

   @Override
   public void hideLoading() {
   }

   @Override
   public void showToast(String toast) {
   }

   @Override
   public void showMessage(String message) {
   }

   @Override
   public void showSecurityQuestions(ArrayList<SecurityQuestion> questions) {
   }

   @Override
   public void hideKeyboard() {
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The home id is the up arrow enabled in setUpViews; after going back, the call still falls
      // through to the superclass.
      if (item.getItemId() == android.R.id.home) {
         onBackPressed();
      }

      return super.onOptionsItemSelected(item);
   }

   @Override
   public ForgotPasswordPresenter createPresenter() {
      return forgotPasswordPresenter;
   }

   @Override
   public void onPasswordReset() {
   }

   @Override
   public void setUpViews() {
      ActionBar actionBar = getSupportActionBar();
      // Requires a support action bar; if getSupportActionBar returns null, this line throws.
      actionBar.setDisplayHomeAsUpEnabled(true);
      // Hosts the forgot-password form in the activity's content container
      Extensions.replaceFragment(this, new ForgotPasswordFragment(null), R.id.content, "ForgotPasswordFragment");
   }

   @Override
   public void onResume() {
      super.onResume();
      // Runs on every resume, so coming back to this screen logs another view under the name
      // ForgotPasswordActivity.
      String simpleName = ForgotPasswordActivity.class.getSimpleName();
      App.logScreenView("Forgot Password", simpleName);
   }

   @Override
   public int getLayoutResId() {
      return R.layout.activity_forgot_password;
   }

   @Override
   public void initViews() {
      getAppComponent().injectForgotPassword(this);
   }
}
