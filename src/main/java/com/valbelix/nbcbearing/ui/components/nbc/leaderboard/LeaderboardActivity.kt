/*
 * Shows this month's leaderboard for the signed-in user's garage segment. setupViews builds the
 * progress dialog, toolbar, month heading and list adapter, then subscribes to the presenter's
 * leaderboard use case. The loading hooks, the result and any error go to static helpers on
 * LeaderboardPresenter. The LeaderboardView methods below (list, loading, error toast and
 * empty-state text) are the screen-side half of that flow. progress and the adapter are lateinit
 * and must be built in setupViews before those methods run.
 */
package com.valbelix.nbcbearing.ui.components.nbc.leaderboard

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.applySchedulers

import com.facebook.appevents.AppEventsLogger
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.LeaderBoardDetail
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar

import app.ui.ids.ViewIds
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.mvp.BaseActivity
import app.mvp.MvpPresenter
import app.ui.leaderboard.LeaderBoardAdapter
import app.ui.leaderboard.LeaderboardView

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

class LeaderboardActivity : BaseActivity<LeaderboardView, LeaderboardPresenter>(),
    LeaderboardView {

    @Inject
    lateinit var leaderboardPresenter: LeaderboardPresenter
    lateinit var leaderboardListAdapter: LeaderBoardAdapter
    lateinit var progress: ProgressDialogHelper

    override fun initViews() {
        // Fills leaderboardPresenter, which createPresenter and setupViews read; reading that lateinit
        // property before this runs throws UninitializedPropertyAccessException.
        appComponent.injectLeaderboard(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_leaderboard
    }

    override fun createPresenter(): LeaderboardPresenter {
        return leaderboardPresenter
    }

    override fun setupViews() {
        // progress is lateinit, so showLoading and hideLoading throw if they run before this line;
        // it comes before the subscription below for that reason.
        progress = ProgressDialogHelper(this, R.string.please_wait)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar_main))
        findViewById<CustomToolbar>(ViewIds.customToolbar).setTitles("", getString(R.string.leaderboard), "")
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        val tvMonth = findViewById<TextView>(ViewIds.tvMonth)
        val leadersForMonth = getString(R.string.leaders_for_month)
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        // Calendar.MONTH is zero-based and indexes shortMonths directly, so month 2 gives "Mar".
        // The English locale keeps the month name the same whatever the device language.
        val monthStr = DateFormatSymbols(Locale.ENGLISH).shortMonths[month] + " " + year
        tvMonth.text = leadersForMonth + " " + monthStr

        // The adapter is built before the load starts, so showLeaderboard can attach it whenever
        // the result arrives.
        leaderboardListAdapter = LeaderBoardAdapter(this) {
            // Item clicks need no action on this screen
        }

        // garageSegment is nullable; the !! below throws NullPointerException inside setupViews
        // when the user has none, before any request is made.
        val garageSegment = UserSession.getNbcUser().garageSegment
        val presenter = leaderboardPresenter
        // Loads the leaders of the user's garage segment
        presenter.disposables?.add(
            applySchedulers(presenter.leaderBoardUseCase.getLeaderboard(garageSegment!!))
                .doOnSubscribe { LeaderboardPresenter.showLoading(presenter, it) }
                .doFinally { LeaderboardPresenter.hideLoading(presenter) }
                .subscribe({ LeaderboardPresenter.handleLeaderboardData(presenter, it) },
                    { LeaderboardPresenter.handleError(presenter, it) })
        )
        // A failure in the analytics logger is only printed, so it cannot abort screen setup.
        try {
            val logger = AppEventsLogger.newLogger(this)
            logger.logEvent("Leaderboard")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showError(toast: String) {

        val longToast = Toast.makeText(
            this,
            toast, Toast.LENGTH_LONG
        )
        longToast.setGravity(Gravity.CENTER, 0, 0)
        longToast.show()
    }

    override fun showLeaderboard(leaders: List<LeaderBoardDetail>) {
        // The layout manager and adapter are set again on every call, which keeps repeated results
        // safe to show.
        findViewById<RecyclerView>(ViewIds.rcvLeaderboard).layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(ViewIds.rcvLeaderboard).adapter = leaderboardListAdapter

        // The leaders are copied into a new mutable list and the whole list is redrawn. An empty
        // list just clears the rows; the no-data text is driven separately through showEmptyState.
        leaderboardListAdapter.leaders = leaders.toMutableList()
        leaderboardListAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        progress.show()
    }

    override fun hideLoading() {
        progress.dismiss()
    }

    override fun showEmptyState() {
        findViewById<TextView>(ViewIds.tvNoData).visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        findViewById<TextView>(ViewIds.tvNoData).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen logs another view.
        App.logScreenView("Leaderboard", this.javaClass.simpleName)
    }
}
