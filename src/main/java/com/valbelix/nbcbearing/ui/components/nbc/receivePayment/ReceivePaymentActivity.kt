/*
 * Shows the signed-in user's QR code as a bitmap sized from the screen's shorter side.
 * loadReceivePayment sets up the toolbar and back button, then reads qrCode from UserSession. An
 * empty code shows a toast and stops; otherwise QRGEncoder turns the code into the ivQrCode image.
 * The presenter is injected in initViews and returned by createPresenter.
 */
package com.valbelix.nbcbearing.ui.components.nbc.receivePayment

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidmads.library.qrgenearator.QRGEncoder
import com.google.zxing.WriterException
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar
import app.ui.ids.ViewIds
import app.common.UserSession
import app.mvp.BaseActivity
import app.mvp.MvpPresenter
import com.mobile.app.ui.screens.rewards.receivepayment.ReceivePaymentView
import javax.inject.Inject

class ReceivePaymentActivity: BaseActivity<ReceivePaymentView, ReceivePaymentPresenter>(), ReceivePaymentView {

    @Inject
    lateinit var receivePaymentPresenter: ReceivePaymentPresenter

    lateinit var qrWriter: QRGEncoder
    /**
     * Stays null until encodeAsBitmap succeeds, and also when the method returns early or encoding
     * fails.
     */
    var qrBitmap: Bitmap? = null

    override fun loadReceivePayment() {

        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.progress, null)
        val textView = dialogView?.findViewById<TextView>(R.id.text)
        textView?.setText(R.string.please_wait)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()

        setSupportActionBar(findViewById(ViewIds.toolbar_main))
        findViewById<CustomToolbar>(ViewIds.customToolbar).setTitles("", getString(R.string.my_qr_code), "")
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {
            onBackClick(it)
        }
        // Mapping a null qrCode to an empty string lets the single isEmpty check below cover both
        // the missing and the blank case.
        val qrContent = UserSession.getNbcUser().qrCode ?: ""
        if (TextUtils.isEmpty(qrContent)) {
            val toast = Toast.makeText(this, "QR Code not available", Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER,0,0)
            toast.show()
            // Returning here skips encoding, so qrWriter stays uninitialized and ivQrCode keeps
            // its layout content.
            return
        }
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        //This class provides us with information about the device display.

        val display = windowManager.defaultDisplay
        //A new Point object is created to hold the co-ordinate values of the display size.

        val point = Point()
        //The Point object is then passed to the getSize() method. The width and height values are set in our Point object.

        display.getSize(point)

        val width = point.x
        val height = point.y

        // The QR size is three quarters of the shorter side. For a 1080 by 2340 display, 1080 * 3
        // = 3240 and 3240 / 4 = 810. Multiplying before the integer division keeps more precision
        // than dividing first.
        var smallerDimension = if (width < height) width else height
        smallerDimension = smallerDimension * 3 / 4
        // The content is passed with a null bundle, the "TEXT_TYPE" type string and the computed
        // size.
        qrWriter = QRGEncoder(qrContent, null,
            "TEXT_TYPE", smallerDimension)

        try{
            qrBitmap = qrWriter.encodeAsBitmap()
            findViewById<ImageView>(ViewIds.ivQrCode).setImageBitmap(qrBitmap)
        }
        catch (e: WriterException) {
            Log.e("Tag", e.toString())
        }

    }

    private fun onBackClick(view: View): Unit = onBackPressedDispatcher.onBackPressed()

    override fun initViews() {
        // Injection has to happen before createPresenter reads the lateinit
        // receivePaymentPresenter.
        appComponent.injectReceivePayment(this)
    }

    override fun getLayoutResId(): Int = R.layout.activity_receive_payment

    override fun createPresenter(): ReceivePaymentPresenter = receivePaymentPresenter

    override fun onResume() {
        super.onResume()
        // This logs a screen view on every resume, including returns from other screens.
        App.logScreenView("My QR Code", javaClass.simpleName)
    }
}
