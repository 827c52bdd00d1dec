/*
 * Leaderboard screen contract with loading and empty-state toggles, errors, and showLeaderboard
 * receiving the LeaderBoardDetail rows to display.
 */
package app.ui.leaderboard;

import com.valbelix.nbcbearing.models.LeaderBoardDetail;

import app.mvp.MvpView;

import java.util.List;

public interface LeaderboardView extends MvpView {

    void setupViews();

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showError(String message);

    void showLeaderboard(List<LeaderBoardDetail> leaderBoardDetailList);

    void hideEmptyState();

}
