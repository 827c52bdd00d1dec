/*
 * Shows a screen where the user redeems their whole points balance. The Dagger component injects
 * the presenter in initViews, and createPresenter then hands that instance to the base activity.
 * loadRedeemPoints builds the progress dialog, toolbar, balance label and the button listeners.
 * Tapping pay subscribes to the presenter's captureSaleCase and routes each outcome to the
 * presenter's static helpers, which call back into showLoading, hideLoading and the error methods
 * here.
 */
package com.valbelix.nbcbearing.ui.components.nbc.redeemPoints

import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.common.applySchedulers
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.CouponData
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.common.showErrorDialogWithCallback
import app.mvp.BaseActivity
import com.mobile.app.ui.screens.rewards.redeempoints.RedeemPointsView
import javax.inject.Inject

class RedeemPointsActivity : BaseActivity<RedeemPointsView, RedeemPointsPresenter>(),
    RedeemPointsView {

    /**
     * Assigned only in loadRedeemPoints, so calling showLoading or hideLoading before it has run
     * throws on the unset lateinit.
     */
    lateinit var progress: ProgressDialogHelper

    @Inject lateinit var redeemPointsPresenter: RedeemPointsPresenter

    override fun getLayoutResId() = R.layout.activity_redeem_points

    override fun initViews() {
        // createPresenter returns the injected field, so this injection must run before the
        // presenter is requested.
        appComponent.injectRedeemPoints(this)
    }

    override fun createPresenter() = redeemPointsPresenter

    override fun loadRedeemPoints() {
        progress = ProgressDialogHelper(this, R.string.please_wait)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_main))
        val title = getString(R.string.redeem)
        findViewById<CustomToolbar>(R.id.customToolbar).setToolbarTitles("", title, "")

        // The balance is converted to Float and then to Long, so any fractional part is truncated
        // toward zero: 1250.9 becomes "1250". A null total shows as "0".
        val pointsBalance = (UserSession.getNbcUser().pointsSummary.totalPointsEarned?.toFloat()?.toLong() ?: 0L).toString()
        findViewById<TextView>(R.id.tvBalancePoints).text = pointsBalance
        findViewById<Button>(R.id.btnPay).setOnClickListener {
            // The check compares the formatted string, so a balance that truncates to zero, such
            // as 0.7, is refused here.
            if (pointsBalance == "0") {
                showToast(resources.getString(R.string.no_enough_points))
            } else {
                // Submit the redeem request for the current balance
                val couponData = CouponData()
                // The full displayed balance is always sent, so partial redemption is not possible
                // from this screen.
                couponData.points = pointsBalance
                // With a null disposables set, the safe call skips its argument entirely, so no
                // request is built or sent.
                redeemPointsPresenter.disposables?.add(
                    applySchedulers(
                        redeemPointsPresenter.captureSaleCase
                            .redeemPoints(couponData)
                    )
                        .doOnSubscribe { RedeemPointsPresenter.showLoadingOnSubscribe(redeemPointsPresenter, it) }
                        .doFinally { RedeemPointsPresenter.hideLoadingOnTerminate(redeemPointsPresenter) }
                        .subscribe({ RedeemPointsPresenter.showResponseError(redeemPointsPresenter, it) },
                            { RedeemPointsPresenter.showErrorFromThrowable(redeemPointsPresenter, it) })
                )
            }
        }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

    }

    override fun showLoading() {
        progress.show()
    }

    override fun hideLoading() {
        progress.dismiss()
    }

    override fun showToast(message: String) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }


    /**
     * Errors appear as the same centred long toast as ordinary messages.
     */
    override fun showError(message: String) = showToast(message)

    override fun showRedeemError(errorMsg: String) {
        // The screen closes only when the dialog's callback fires.
        showErrorDialogWithCallback(layoutInflater, this, errorMsg) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        //log a screen view for the redeem screen
        val screenName = "Redeem"
        val className = RedeemPointsActivity::class.java.simpleName
        // Runs on every resume, so returning from another screen logs the view again.
        App.logScreenView(screenName, className)
    }
}
