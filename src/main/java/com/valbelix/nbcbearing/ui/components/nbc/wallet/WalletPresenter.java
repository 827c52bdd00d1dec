package com.valbelix.nbcbearing.ui.components.nbc.wallet;

import android.content.Context;

import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mvp.MvpPresenter;
import app.ui.settings.SettingsCallback;

public final class WalletPresenter extends BasePresenter<SettingsCallback> {

  public WalletPresenter(Context context) {
    super();
  }

  @Override
  public void onViewCreated() {
    SettingsCallback callback;
    // Runs only when a view is attached; with no view, creation does nothing and setupScreen never
    // fires.
    if ((callback = this.getView()) != null) {
      callback.setupScreen();
    }

  }
}
