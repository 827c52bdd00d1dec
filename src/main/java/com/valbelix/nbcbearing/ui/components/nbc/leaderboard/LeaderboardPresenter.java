/*
 * Shows leaderboard entries, an empty state, loading or a generic error on a LeaderboardView
 * through static helpers shaped as request callbacks. The presenter itself only asks the view to
 * set up when it is created. Each helper reads getView() and does nothing when the view is null.
 */
package com.valbelix.nbcbearing.ui.components.nbc.leaderboard;

import android.content.Context;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mobile.core.usecase.LeaderboardUseCase;
import app.mvp.MvpPresenter;
import app.ui.leaderboard.LeaderboardView;

import java.util.List;

public final class LeaderboardPresenter extends BasePresenter<LeaderboardView> {
   public final Context context;
   public final LeaderboardUseCase leaderBoardUseCase;

   public LeaderboardPresenter(Context context, LeaderboardUseCase leaderBoardUseCase) {
      super();
      this.context = context;
      this.leaderBoardUseCase = leaderBoardUseCase;
   }

   @Override
   public void onViewCreated() {
      LeaderboardView view = this.getView();
      if (view != null) {
         view.setupViews();
      }

   }

   /**
    * The Disposable is not read; the signature matches a doOnSubscribe consumer, and hideLoading's
    * signature fits a doFinally action.
    */
   public static final void showLoading(LeaderboardPresenter presenter, io.reactivex.disposables.Disposable subscription) {
      LeaderboardView view = presenter.getView();
      if (view != null) {
         view.showLoading();
      }

   }

   public static final void hideLoading(LeaderboardPresenter presenter) {
      LeaderboardView view = presenter.getView();
      if (view != null) {
         view.hideLoading();
      }

   }

   /**
    * entries must not be null. An empty list calls showEmptyState instead of showLeaderboard; with no
    * view attached nothing happens.
    */
   public static final void handleLeaderboardData(LeaderboardPresenter presenter, List entries) {
      // The emptiness test runs before the view check, so a null list throws even when no view is
      // attached.
      boolean hasEntries = !entries.isEmpty();
      LeaderboardView view = presenter.getView();
      if (hasEntries) {
         if (view != null) {
            view.showLeaderboard(entries);
         }

      } else if (view != null) {
         view.showEmptyState();
      }
   }

   /**
    * Unlike the error handlers of the other presenters, this one has no 401 check. Every error
    * shows something_wrong, and the Throwable is not read.
    */
   public static final void handleError(LeaderboardPresenter presenter, Throwable error) {
      LeaderboardView view = presenter.getView();
      if (view != null) {
         Context context = presenter.context;
         String text = context.getString(R.string.something_wrong);
         view.showError(text);
      }

   }
}
