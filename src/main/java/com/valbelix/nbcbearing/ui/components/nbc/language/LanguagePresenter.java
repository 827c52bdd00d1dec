/*
 * Holds no state: both constructor arguments are discarded, and its only behaviour is asking the
 * attached LanguageView to set up its views once the view is created.
 */
package com.valbelix.nbcbearing.ui.components.nbc.language;

import android.content.Context;

import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mobile.core.usecase.CaptureSaleCase;
import app.ui.language.LanguageView;

public final class LanguagePresenter extends BasePresenter<LanguageView> {
   public LanguagePresenter(Context context, CaptureSaleCase captureSaleCase) {
      super();
   }

   @Override
   public void onViewCreated() {
      LanguageView view = this.getView();
      if (view != null)
         view.setupViews();

   }
}
