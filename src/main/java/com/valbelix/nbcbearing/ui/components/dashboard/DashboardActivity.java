/*
 * Dashboard screen that gets its presenter by dependency injection. When the view is set up, it
 * enables the action bar's up button and builds a please-wait dialog from the progress layout.
 * initViews performs the injection, and createPresenter returns the injected field, so
 * createPresenter returns null if it is called before initViews.
 */
package com.valbelix.nbcbearing.ui.components.dashboard;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.mvp.BaseActivity;
import app.mvp.MvpPresenter;
import app.ui.callback.ViewCallback;

import androidx.appcompat.app.ActionBar;

import com.valbelix.nbcbearing.R;

import javax.inject.Inject;

public final class DashboardActivity extends BaseActivity<ViewCallback, DashboardPresenter> implements ViewCallback {

	@Inject
	public DashboardPresenter dashboardPresenter;

	@Override
	public DashboardPresenter createPresenter() {
		return dashboardPresenter;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_splash;
	}


	@Override
	public void initViews() {

		getAppComponent().injectDashboard(this);
	}

	@Override
	public void initDashboard() {
		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setDisplayHomeAsUpEnabled(true);
		// The layout is inflated with no parent, so the root view's layout parameters are not
		// applied and the dialog takes the view as it is.
		View rootView = LayoutInflater.from(this).inflate(R.layout.progress, null);
		if (rootView != null) {
			TextView textView = rootView.findViewById(R.id.text);
			if (textView != null) {
				textView.setText(R.string.please_wait);
			}
		}
		// The progress dialog is built here but never shown.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(rootView);
		AlertDialog dialog = builder.create();

	}
}
