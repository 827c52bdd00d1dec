/*
 * Shows the session user's total points and sends them to a pay, redeem or receive screen,
 * depending on the user's type string. initViews injects the presenter, and setupScreen then reads
 * the user from UserSession to hide the receive row, swap the pay row's icon and fill the points
 * total before wiring the click handlers. The pay row's icon and the screen it opens are both
 * picked by the same "INTCD" substring test, so the two always agree.
 */
package com.valbelix.nbcbearing.ui.components.nbc.wallet

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.NbcUser
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar
import com.valbelix.nbcbearing.ui.components.nbc.payPoints.PayPointsActivity
import com.valbelix.nbcbearing.ui.components.nbc.receivePayment.ReceivePaymentActivity
import com.valbelix.nbcbearing.ui.components.nbc.redeemPoints.RedeemPointsActivity
import app.ui.ids.ViewIds
import app.common.UserSession
import app.mvp.BaseActivity
import app.mvp.MvpPresenter
import app.ui.settings.SettingsCallback
import javax.inject.Inject

class WalletActivity : BaseActivity<SettingsCallback, WalletPresenter>(), SettingsCallback {
    @Inject
    lateinit var walletPresenter: WalletPresenter
    /**
     * Reads the lateinit injected field, so it throws if it is called before initViews has run the
     * injection.
     */
    public override fun createPresenter(): WalletPresenter {
        return walletPresenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_wallet
    }

    override fun initViews() {
        appComponent.injectWallet(this)
    }

    override fun setupScreen() {
        // The progress dialog is built here but never shown
        var dialog: AlertDialog? = null
        val alert: AlertDialog.Builder
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.progress, null)
        val text = view?.findViewById<TextView?>(R.id.text)
        text?.setText(R.string.please_wait)
        alert = AlertDialog.Builder(this)
        alert.setView(view)
        dialog = alert.create()

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar_main))
        findViewById<CustomToolbar>(ViewIds.customToolbar)
            .setTitles("", getString(R.string.wallet), "")
        val wUser: NbcUser = UserSession.getNbcUser()

        // This is a substring test, so any type string containing "INTRET" hides the receive row,
        // and the user then cannot reach the receive click handler wired below.
        if (wUser.getStrUserType().contains("INTRET")) {
            findViewById<LinearLayout>(ViewIds.llReceive)
                .setVisibility(View.GONE)
        }
        // The redeem icon goes on any type containing "INTCD", and openPayOrRedeem routes the tap on
        // the same view by the same check.
        if (wUser.getStrUserType().contains("INTCD")) findViewById<LinearLayout>(ViewIds.llPay)
            .setBackgroundResource(R.drawable.ic_redeem)

        // The total is converted to a float and then truncated toward zero, so 12.7 shows as 12. A
        // null total reaches String.valueOf as null and displays the text "null".
        val tvTotalPoints = findViewById<TextView>(ViewIds.tvTotalPointsEarned)
        tvTotalPoints.setText(
            java.lang.String.valueOf(
                wUser.getPointsSummary().getTotalPointsEarned()?.toFloat()?.toLong()
            )
        )

        findViewById<ImageView>(ViewIds.ivBack)
            .setOnClickListener(View.OnClickListener { v: View? -> handleBackClick(v) })
        findViewById<LinearLayout>(ViewIds.llPay)
            .setOnClickListener(View.OnClickListener { v: View? -> openPayOrRedeem(v) })
        findViewById<LinearLayout>(ViewIds.llReceive)
            .setOnClickListener(View.OnClickListener { v: View? -> openReceivePayment(v) })
    }

    /**
     * Sends the back action to the dispatcher, so any enabled back callbacks run before the
     * default finish.
     */
    private fun handleBackClick(v: View?) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun openPayOrRedeem(v: View?) {
        val payOrRedeemIntent: Intent
        // The same substring check that picks the icon opens RedeemPointsActivity.
        if (UserSession.getNbcUser().getStrUserType().contains("INTCD")) {
            payOrRedeemIntent = Intent(
                this,
                RedeemPointsActivity::class.java
            )
        } else {
            payOrRedeemIntent = Intent(
                this,
                PayPointsActivity::class.java
            )
        }
        // Under the Activity API, a negative request code means no result is delivered, so this
        // acts as a plain start of the chosen screen.
        startActivityForResult(payOrRedeemIntent, -1, null)
    }

    private fun openReceivePayment(v: View?) {
        val receiveIntent = Intent(
            this,
            ReceivePaymentActivity::class.java
        )
        // Uses the same negative request code as the pay route, so no result comes back from the
        // receive screen.
        startActivityForResult(receiveIntent, -1, null)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on first creation, so coming back from the pay,
        // redeem or receive screens logs another view of this screen.
        val name = WalletActivity::class.java.simpleName
        App.logScreenView("Wallet", name)
    }
}
