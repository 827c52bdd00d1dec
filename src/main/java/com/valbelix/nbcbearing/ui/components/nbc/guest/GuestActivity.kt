/*
 * Lets a guest submit a coupon code, either typed into a field or read from a scanned barcode, and
 * shows the outcome in a custom dialog. The "UserType" extra picks the layout: "RET" shows the
 * typed-code entry, while "DIS" shows the scan section instead. Both paths end in the presenter's
 * submitCoupon with the same userType, and the presenter answers through the StatusView methods
 * for loading, errors, clearing the input and the result. Each result is also logged as a Facebook
 * app event, and each resume logs a screen view.
 */
package com.valbelix.nbcbearing.ui.components.nbc.guest

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import app.common.toast
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.vision.barcode.Barcode
import com.valbelix.barcode_reader.BarcodeReaderActivity
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.Status
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar
import app.ui.ids.ViewIds
import app.mvp.BaseActivity
import app.ui.status.StatusView
import app.common.ProgressDialogHelper
import javax.inject.Inject

class GuestActivity : BaseActivity<StatusView, GuestPresenter>(), StatusView, View.OnClickListener {
    @Inject
    lateinit var mGuestPresenter: GuestPresenter

    /**
     * Ties the barcode reader launch in onClick to its result in onActivityResult.
     */
    val scanRequestCode = 1208
    lateinit var progress: ProgressDialogHelper
    /**
     * Set in setupViews and sent along with every submitted code, typed or scanned.
     */
    lateinit var userType: String

    override fun getLayoutResId() = R.layout.activity_guest


    override fun initViews() {
        appComponent.injectGuest(this)
    }

    override fun setupViews() {
        setSupportActionBar(findViewById(ViewIds.toolbar_main))
        findViewById<CustomToolbar>(ViewIds.customToolbar).setTitles("", getString(R.string.guest_screen), "")
        progress = ProgressDialogHelper(this, R.string.please_wait)
        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnScan).setOnClickListener(this)
        // A missing extra gives the string "null", which matches neither branch below and leaves
        // the layout's default visibility.
        userType = intent.getStringExtra("UserType").toString()

        // For "RET" the unique code row and submit card show and the QR row hides; "DIS" does the
        // reverse and also hides the bearing image.
        if(userType.equals("RET")){
            findViewById<LinearLayout>(ViewIds.llUniqueCode).visibility = View.VISIBLE
            findViewById<CardView>(ViewIds.cvSubmit).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.llQRCode).visibility = View.GONE
        }else if(userType.equals("DIS")){
            findViewById<LinearLayout>(ViewIds.llUniqueCode).visibility = View.GONE
            findViewById<CardView>(ViewIds.cvSubmit).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.llQRCode).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.bearingImg).visibility = View.GONE
        }
    }
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ivBack -> onBackPressed()
            R.id.btnSubmit -> {
                val edBarcode = findViewById<EditText>(ViewIds.etBarcode)
                val code = edBarcode.text.toString()
                // Check if a view has focus:
                val view = this.currentFocus
                // The keyboard is hidden only when some view holds focus, since its window token
                // is needed; the code is submitted either way, even when it is empty.
                if (view != null) {
                    // Hide the keyboard
                    val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE)  as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
                mGuestPresenter.submitCoupon(code, userType)
            }
            R.id.btnScan -> {
                // The reader's result comes back to onActivityResult under scanRequestCode.
                val scanIntent = BarcodeReaderActivity.getLaunchIntent(this, true, false)
                startActivityForResult(scanIntent, scanRequestCode)
            }
        }
    }

    override fun createPresenter(): GuestPresenter {
        return mGuestPresenter
    }
    override fun showLoading() {
        progress.show()
    }
    override fun hideLoading() {
        progress.dismiss()
    }
    override fun showRetry() {
    }
    override fun showError(message: String) {
        toast(message)
    }
    override fun clearInput() {
        findViewById<EditText>(ViewIds.etBarcode).text.clear()
    }


    @SuppressLint("InflateParams")
    override fun onStatusReceived(message: String, status: Status?) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_coupon_message, null)
        alertDialogBuilder.setView(dialogView)
        val dialog = alertDialogBuilder.create()
        // A transparent background inset by 55 pixels on each side lets the dialog's own layout
        // show with a margin around it.
        val back: Drawable = ColorDrawable(Color.TRANSPARENT)
        val inset = InsetDrawable(back, 55)
        dialog.window!!.setBackgroundDrawable(inset)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val ivClose: ImageView = dialogView.findViewById(R.id.ivClose)
        val tvErrorMsg: TextView = dialogView.findViewById(R.id.tvErrorMsg)
        tvErrorMsg.text = message
        // Status code 0 swaps the close icon for a check mark; a null status or any other code
        // keeps the icon from the layout.
        if (status != null && status.code == 0) {
            ivClose.setImageResource(R.drawable.ic_baseline_check_circle_24)
        }
        // The dialog can be dismissed with back or by touching outside; the cancel listener is
        // attached after show but still runs on any later cancel.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        dialog.setOnCancelListener { dialog -> onDialogCancelled(dialog) }
        ivClose.setOnClickListener(View.OnClickListener { view -> onCloseClicked(view) })
        // Log App event on Facebook
        val params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, message)
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Guest: Process Coupon Result")
        // Logger failures are caught and printed, so an error there does not propagate out of
        // onStatusReceived after the dialog is already showing.
        try {
            val logger = AppEventsLogger.newLogger(this)
            logger.logEvent("Guest: Process Coupon", params)
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    private fun onCloseClicked(view: View?) {

    }

    private fun onDialogCancelled(dialog: DialogInterface?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed scans return here without any message, and super is skipped for
        // them.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            scanRequestCode ->{
                if (data != null) {
                    val barcode = data.getParcelableExtra<Barcode>("key_captured_barcode")
                    val decodedBarcode = barcode?.displayValue
                    // A missing barcode extra or an empty displayValue shows the invalid QR code
                    // error instead of submitting.
                    if (decodedBarcode.isNullOrEmpty().not()){
                        mGuestPresenter.submitCoupon(barcode?.displayValue!!, userType)
                    }else{
                        showError(getString(R.string.invalid_qrcode))
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onResume() {
        super.onResume()
        // The simple class name is logged as the screen name next to the fixed title.
        val screenName = javaClass
            .simpleName
        App.logScreenView("Welcome Guest", screenName)
    }
}
