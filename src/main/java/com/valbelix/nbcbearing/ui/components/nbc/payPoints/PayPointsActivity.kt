/*
 * Pays points to another user through a scanned coupon. loadPayPoints sets up the screen and
 * launches the barcode reader at once. A successful scan makes onActivityResult look the coupon up
 * through scanQr. showCoupon stores the result in couponResponse, which the Pay button reads to
 * check the entered amount before sending makePayment. The sale result is shown in a dialog whose
 * dismissal, by any path, finishes the activity. A cancelled scan also finishes it.
 */
package com.valbelix.nbcbearing.ui.components.nbc.payPoints

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import app.common.applySchedulers

import com.valbelix.barcode_reader.BarcodeReaderActivity
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.CouponData
import com.valbelix.nbcbearing.models.CouponResponse
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar

import com.google.android.gms.vision.barcode.Barcode

import app.ui.ids.ViewIds
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.mvp.BaseActivity
import app.mvp.MvpPresenter
import app.ui.coupon.PayPointsView

import javax.inject.Inject

class PayPointsActivity : BaseActivity<PayPointsView, PayPointsPresenter>(), PayPointsView {

    /**
     * onActivityResult matches the scanner's reply against this code.
     */
    val barcodeRequestCode = 1208

    @Inject
    lateinit var payPointsPresenter: PayPointsPresenter
    lateinit var progress: ProgressDialogHelper
    /**
     * This is set only in showCoupon. The Pay handler checks isInitialized, so pressing Pay before
     * a coupon has loaded shows invalid_qrcode instead of throwing.
     */
    lateinit var couponResponse: CouponResponse

    override fun initViews() {
        appComponent.injectPayPoints(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_pay_points
    }

    override fun createPresenter(): PayPointsPresenter {
        return payPointsPresenter
    }

    override fun loadPayPoints() {
        progress = ProgressDialogHelper(this, R.string.please_wait)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar_main))

        val toolbar = findViewById<CustomToolbar>(ViewIds.customToolbar)
        toolbar.setTitles("", getString(R.string.pay), "")

        findViewById<Button>(ViewIds.btnPay).setOnClickListener {
            val presenter = payPointsPresenter
            // The input is checked in this order: empty, zero, a looked-up coupon, then against the
            // coupon's points.
            val inputPoints = findViewById<EditText>(ViewIds.etPoints).text.toString()
            val coupon = if (::couponResponse.isInitialized) couponResponse else null
            if (inputPoints.isEmpty()) {
                presenter.getView()?.showToast(presenter.context.resources.getString(R.string.please_enter_points))
            } else if (inputPoints.toLong() == 0L) {
                presenter.getView()?.showToast(presenter.context.resources.getString(R.string.points_cannot_be_zero))
            } else if (coupon == null) {
                presenter.getView()?.showToast(presenter.context.resources.getString(R.string.invalid_qrcode))
            } else if (inputPoints.toLong() <= coupon.points!!.toLong()) {
                val user = UserSession.getNbcUser()
                // The payment carries the entered amount, the coupon owner's id and code, and the
                // payer's own user id.
                val couponData = CouponData()
                couponData.points = inputPoints
                couponData.transferUserId = coupon.transferUserId
                couponData.transferUserCode = coupon.transferUserCode
                couponData.userCode = user.strUserId
                // Transfers the entered points to the scanned coupon's user
                presenter.disposables?.add(
                    applySchedulers(presenter.captureSaleCase.makePayment(couponData))
                        .doOnSubscribe { PayPointsPresenter.showSaleLoadingOnSubscribe(presenter, it) }
                        .doFinally { PayPointsPresenter.hideSaleLoadingOnTerminate(presenter) }
                        .subscribe({ PayPointsPresenter.showSaleResult(presenter, it) },
                            { PayPointsPresenter.showSaleError(presenter, it) })
                )
            } else {
                presenter.getView()?.showToast(presenter.context.resources.getString(R.string.no_enough_points))
            }
        }

        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The scanner opens as soon as the screen is set up; the extra marks that the launch came
        // from this screen.
        val intent = BarcodeReaderActivity.getLaunchIntent(this, true, false)
        intent.putExtra("from_pay_points_activity", true)
        startActivityForResult(intent, barcodeRequestCode)
    }

    override fun showToast(toast: String) {

        val longToast = Toast.makeText(
            this,
            toast, Toast.LENGTH_LONG
        )
        longToast.setGravity(Gravity.CENTER, 0, 0)
        longToast.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val user = UserSession.getNbcUser()
        // A cancelled result finishes the screen. Every non-OK result then returns before any
        // handling.
        if (resultCode == RESULT_CANCELED) {
            finish()
        }
        if (resultCode != RESULT_OK) {
            return
        } else {
            // Only the scanner's request code is handled, and a null result intent is ignored.
            when (requestCode) {
                barcodeRequestCode
                -> {
                    if (intent != null) {
                        val barcode = intent.getParcelableExtra<Barcode>("key_captured_barcode")
                        // If the extra is absent or its displayValue is null or empty,
                        // invalid_qrcode is shown and no request is made.
                        if (barcode?.displayValue.isNullOrEmpty())
                            showToast(getString(R.string.invalid_qrcode))
                        else {
                            val couponCode = barcode?.displayValue
                            val presenter = payPointsPresenter
                            // The user's country is sent together with the scanned code for the
                            // lookup.
                            val country = user.country
                            val couponData = CouponData()
                            couponData.couponCode = couponCode
                            couponData.userCountry = country
                            // Looks up the scanned coupon
                            presenter.disposables?.add(
                                applySchedulers(presenter.captureSaleCase.scanQr(couponData))
                                    .doOnSubscribe { PayPointsPresenter.showLoadingOnSubscribe(presenter, it) }
                                    .doFinally { PayPointsPresenter.hideLoadingOnTerminate(presenter) }
                                    .subscribe({ PayPointsPresenter.onCouponLoaded(presenter, it) },
                                        { PayPointsPresenter.showErrorFromThrowable(presenter, it) })
                            )
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun showCoupon(response: CouponResponse?) {
        // The !! throws on a null response. Otherwise the coupon is kept for the Pay button's
        // checks.
        couponResponse = response!!
        // Both the points label and the payee name come straight from the looked-up coupon.
        findViewById<TextView>(ViewIds.tvTotalPointsEarned).text = response.points
        findViewById<TextView>(ViewIds.tvPaying).text = "Paying ${response.transferUserName}"
    }

    override fun showLoading() {
        progress.show()
    }

    override fun hideLoading() {
        progress.dismiss()
    }

    override fun showError(message: String) = showToast(message)

    /**
     * A null errorMsg becomes an empty message in the dialog.
     */
    override fun showSaleSuccess(response: CouponResponse) = showCouponResult(response.errorMsg ?: "", response)

    override fun showCouponResult(message: String, response: CouponResponse) {
        val builder =
            AlertDialog.Builder(this)
        val inflater = layoutInflater
        val alertLayout = inflater.inflate(R.layout.dialog_coupon_message, null)
        builder.setView(alertLayout)
        val dialog = builder.create()
        // The 55-pixel inset around a transparent background leaves a margin between the dialog
        // content and the window edges.
        val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 55)
        dialog.window!!.setBackgroundDrawable(inset)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val closeBtn = alertLayout.findViewById<ImageView>(R.id.ivClose)
        val tvErrorMessage = alertLayout.findViewById<TextView>(R.id.tvErrorMsg)
        tvErrorMessage.text = message
        // When errorCode is 1 the close icon is hidden. The dialog can still be cancelled with
        // Back or an outside touch, because it stays cancelable.
        if (response.errorCode == 1) {
            closeBtn.visibility = View.GONE
        }

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // The listeners are set after show(). They still take effect before any user input,
        // because both run on the UI thread.
        dialog.show()

        // Cancelling needs no own action and the close icon dismisses; the dismiss listener closes
        // the screen
        dialog.setOnCancelListener { }
        closeBtn.setOnClickListener { dialog.dismiss() }
        // Cancel, the close icon and a programmatic dismiss all end here, so every way of closing
        // the dialog also closes the screen.
        dialog.setOnDismissListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is logged as "Pay" on every resume.
        App.logScreenView("Pay", this.javaClass.simpleName)
    }
}
