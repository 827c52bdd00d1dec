/*
 * Runs the login screen: it wires the login, forgot-password, registration, guest, buy and
 * language controls, and hands credentials to an injected LogInFragmentPresenter. The presenter
 * answers through the LoginView methods here, which show progress, field errors, the OTP screen,
 * the pending-account screen or the home screens through the host LogInActivity. The
 * Indian/International tabs share the userNationality field, which both login and forgot-password
 * read. Registration and guest entry go through one or two custom dialogs that start
 * RegistrationActivity or GuestActivity with a "UserType" extra. A language change stores the
 * choice in UserSession and relaunches the host activity.
 */
package com.valbelix.nbcbearing.ui.components.nbc.fragment.login

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.facebook.appevents.AppEventsLogger
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.ui.components.nbc.guest.GuestActivity
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity
import com.valbelix.nbcbearing.ui.components.nbc.registration.PendingAccountDetFragment
import com.valbelix.nbcbearing.ui.components.nbc.registration.RegistrationActivity
import app.common.NoOpItemSelectedListener
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.common.getLanguageId
import app.common.openPlayStore
import app.common.openUrl
import app.mvp.BaseFragment
import app.mvp.MvpPresenter
import app.ui.forgotpassword.ForgotPasswordFragment
import app.otp.OtpVerifyFragment
import app.ui.login.LoginView
import app.common.addFragment
import app.common.replaceFragment
import app.common.showToast
import javax.inject.Inject

/**
 * Assumes its host is a LogInActivity: several callbacks cast activity to it and would throw a
 * ClassCastException in any other host.
 */
class LoginFragment : BaseFragment<LoginView, MvpPresenter<LoginView>>(), LoginView, View.OnClickListener {

    lateinit var progress: ProgressDialogHelper
    /**
     * Set by the spinner's touch listener or by onSpinnerTouch, and cleared again by the first
     * selection event after it, so one touch allows at most one language change.
     */
    private var spinnerTouched = false
    @Inject
    lateinit var logInFragmentPresenter: LogInFragmentPresenter

    /**
     * Holds only "indian" or "international" in the code shown. login() unwraps it with !!, so it
     * must never be set to null.
     */
    private var userNationality: String? = "indian"

    /**
     * Returns the lateinit injected presenter, so initViews must have run the injection before
     * this is called, or the access throws UninitializedPropertyAccessException.
     */
    override fun createPresenter(): MvpPresenter<LoginView> {
        return logInFragmentPresenter
    }

    override fun checkAppVersion() {
        val appVersion = UserSession.getAppVersion()
        // A null version means nothing is stored, and no dialog appears. Any other value than 8
        // shows the update prompt. Because onResume calls this, the prompt comes back on every
        // resume while the stored value differs.
        if (appVersion != null && appVersion != 8) {
            // Throws if the fragment is no longer attached to a context.
            val context = this.context!!
            val updateMessage = getString(R.string.update)
            val versionDialogBuilder =
                AlertDialog.Builder(context)
                    .setMessage(updateMessage)
                    .setPositiveButton(
                        context.getString(R.string.visit_playstore)
                    ) { _, _ ->
                        context.openPlayStore()
                    }
            val versionDialog = versionDialogBuilder.create()
            // Back presses and outside taps cannot close the prompt; only its single Play Store
            // button acts on it.
            versionDialog.setCancelable(false)
            versionDialog.setCanceledOnTouchOutside(false)
            versionDialog.show()
        }
    }

    override fun showPendingAccount() {
        val loginActivity = activity as LogInActivity
        loginActivity.addFragment(PendingAccountDetFragment(), R.id.content, "")
    }

    override fun showLoginProgress() {
        progress.show()
    }

    override fun hideLoginProgress() {
        progress.dismiss()
    }

    override fun showError(toast: String) {
        activity?.showToast(toast)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }

    override fun initViews() {
        (activity?.application as App).applicationComponent.injectLogin(this)
    }

    override fun setupViews() {
        // showLoginProgress and hideLoginProgress use this lateinit field and need setupViews to have run
        // first.
        progress = ProgressDialogHelper(context, R.string.please_wait)
        view!!.findViewById<TextView>(R.id.tvForgotPassword).setOnClickListener(this)
        view!!.findViewById<Button>(R.id.btnLogin).setOnClickListener(this)
        view!!.findViewById<Button>(R.id.btnNewUserRegistration).setOnClickListener(this)
        view!!.findViewById<Button>(R.id.btnIndianUser).setOnClickListener(this)
        view!!.findViewById<Button>(R.id.btnInternationalUser).setOnClickListener(this)
        view!!.findViewById<Button>(R.id.btnGuest).setOnClickListener(::onGuestClick)
        view!!.findViewById<Button>(R.id.btnBuyNBCBearing).setOnClickListener(::onBuyNbcBearingClick)
        // Makes the Indian tab the starting state on every setup, whatever nationality was chosen
        // before.
        selectIndianUserTab()
        // Sets the spinner to the stored language index without user action, so this selection
        // reaches the listener below with spinnerTouched still false.
        view!!.findViewById<Spinner>(R.id.spPreferredLanguage).setSelection(getLanguageId())
        // Only selections made after the user touched the spinner change the language
        view!!.findViewById<Spinner>(R.id.spPreferredLanguage).setOnTouchListener { _, _ ->
            spinnerTouched = true
            false
        }
        view!!.findViewById<Spinner>(R.id.spPreferredLanguage).onItemSelectedListener = object :
            NoOpItemSelectedListener() {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Without this check, the selection from getLanguageId() would store a language
                // and relaunch the activity on every start, looping.
                if (spinnerTouched) {
                    spinnerTouched = false
                    // Maps the spinner position to a language code, for example position 2 stores
                    // "ta". A position outside 0 to 10 stores nothing, yet still sets the send
                    // flag and relaunches.
                    when (position) {
                        0 -> {
                            UserSession.setSelectedLanguage("en")
                        }
                        1 -> {
                            UserSession.setSelectedLanguage("hi")
                        }
                        2 -> {
                            UserSession.setSelectedLanguage("ta")
                        }
                        3 -> {
                            UserSession.setSelectedLanguage("te")
                        }
                        4 -> {
                            UserSession.setSelectedLanguage("kn")
                        }
                        5 -> {
                            UserSession.setSelectedLanguage("ml")
                        }
                        6 -> {
                            UserSession.setSelectedLanguage("bn")
                        }
                        7 -> {
                            UserSession.setSelectedLanguage("mr")
                        }
                        8 -> {
                            UserSession.setSelectedLanguage("as")
                        }
                        9 -> {
                            UserSession.setSelectedLanguage("or")
                        }
                        10 -> {
                            UserSession.setSelectedLanguage("gj")
                        }
                    }
                    // Records that the chosen language still has to be sent; the sending is done
                    // outside this class.
                    UserSession.setSendSelectedLanguage(true)
                    // Finishing and then starting the same intent rebuilds the host activity,
                    // which recreates this screen after the choice is stored.
                    activity?.finish()
                    activity?.startActivity(activity?.intent)
                }
            }
        }

        // Only asks the presenter for the version; the label below is fixed text and does not use
        // the fetched value.
        logInFragmentPresenter.getAppVersion()
        view!!.findViewById<TextView>(R.id.tvVersionName).text = "V 1.7"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvForgotPassword -> {
                val loginActivity = activity as LogInActivity
                // Passes the current nationality so the forgot-password flow matches the selected
                // tab.
                loginActivity.replaceFragment(ForgotPasswordFragment(userNationality), R.id.content)
            }
            R.id.btnLogin -> {
                val loginId = view!!.findViewById<EditText>(R.id.etLoginId).text.toString()
                val password = view!!.findViewById<EditText>(R.id.etPassword).text.toString()
                val loginWithOtpUserName = view!!.findViewById<EditText>(R.id.etLoginViaOtp).text.toString()
                // All three fields are sent as typed, including empty strings; checking them is
                // left to the presenter, which reports back through showLoginIdError,
                // showPasswordError or showOtpScreen.
                logInFragmentPresenter.login(loginId, password, userNationality!!, loginWithOtpUserName)
            }
            R.id.btnNewUserRegistration -> {
                showUserTypeSelectionDialog(TYPE_REGISTRATION)
            }
            R.id.btnIndianUser -> {
                selectIndianUserTab()
                val eventContext = requireContext()
                // A failure in analytics logging is only printed, and the tab change made before
                // it stays applied.
                try {
                    AppEventsLogger.newLogger(eventContext).logEvent("Btn Indian user clicked")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.btnInternationalUser -> {
                // Mirrors selectIndianUserTab with the active and inactive styles swapped, but
                // leaves llForgotPassword as it is.
                view!!.findViewById<Button>(R.id.btnInternationalUser).background =
                    context?.getDrawable(R.drawable.primary_tab_active)
                view!!.findViewById<Button>(R.id.btnInternationalUser)
                    .setTextColor(context!!.getColor(R.color.black))
                view!!.findViewById<Button>(R.id.btnIndianUser).background =
                    context?.getDrawable(R.drawable.primary_tab_inactive)
                view!!.findViewById<Button>(R.id.btnIndianUser)
                    .setTextColor(context!!.getColor(R.color.grey))
                userNationality = "international"
                val eventContext = requireContext()
                try {
                    AppEventsLogger.newLogger(eventContext).logEvent("Btn international user clicked")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun onBuyNbcBearingClick(v: View) {
        // Logs the visit through the presenter before leaving the app for a fixed web page opened
        // through openUrl.
        logInFragmentPresenter.addBuyNbcLog()
        context!!.openUrl("https://www.moglix.com/brands/nbc")
    }

    private fun selectIndianUserTab() {
        view!!.findViewById<Button>(R.id.btnIndianUser).background =
            context?.getDrawable(R.drawable.primary_tab_active)
        view!!.findViewById<Button>(R.id.btnIndianUser)
            .setTextColor(requireContext().getColor(R.color.black))
        view!!.findViewById<Button>(R.id.btnInternationalUser).background =
            context?.getDrawable(R.drawable.primary_tab_inactive)
        view!!.findViewById<Button>(R.id.btnInternationalUser)
            .setTextColor(requireContext().getColor(R.color.grey))
        // The forgot-password row is shown each time this tab is selected.
        view!!.findViewById<LinearLayout>(R.id.llForgotPassword).visibility = View.VISIBLE
        userNationality = "indian"
    }

    private fun onGuestClick(v: View) {
        // The guest path uses the same dialog in its authenticity mode, which hides the
        // international option.
        showUserTypeSelectionDialog(TYPE_AUTHENTICITY)
    }

    private fun showUserTypeSelectionDialog(type: String) {
        val userTypeDialogBuilder = AlertDialog.Builder(activity!!)
        val dialogView: View =
            layoutInflater.inflate(R.layout.dilog_select_user, null)
        userTypeDialogBuilder.setView(dialogView)
        val userTypeAlertDialog: AlertDialog = userTypeDialogBuilder.create()
        // A transparent background with a 55-pixel inset on every side lets the custom layout
        // float with a margin instead of the default dialog frame.
        userTypeAlertDialog.window!!.setBackgroundDrawable(
            InsetDrawable(
                ColorDrawable(Color.TRANSPARENT),
                55
            )
        )
        // Requested after create() but before show(), since window features cannot be changed once
        // the dialog content is installed.
        userTypeAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val btnMechanic =
            dialogView.findViewById<Button>(R.id.btnMechanic)
        val btnRetailer =
            dialogView.findViewById<Button>(R.id.btnRetailer)
        val btnInternationalUser =
            dialogView.findViewById<Button>(R.id.btnInternationalUser)
        // The two mode checks are independent. A type matching neither leaves all three buttons
        // visible with their layout labels.
        if (type == TYPE_AUTHENTICITY) {
            btnInternationalUser.visibility = View.GONE
        }
        if (type == TYPE_REGISTRATION) {
            btnMechanic.setText(R.string.mechanic)
            btnRetailer.setText(R.string.retailer)
        }
        userTypeAlertDialog.setCancelable(true)
        userTypeAlertDialog.setCanceledOnTouchOutside(true)
        userTypeAlertDialog.show()
        userTypeAlertDialog.setOnCancelListener(::onUserTypeDialogCancel)
        // The mechanic button leads to the "RET" user type and the retailer button to "DIS", in
        // both registration and guest mode.
        btnMechanic.setOnClickListener { v ->
            onUserTypeRetailerClick(type, userTypeAlertDialog, v)
        }
        btnRetailer.setOnClickListener { v ->
            onUserTypeDistributorClick(type, userTypeAlertDialog, v)
        }
        btnInternationalUser.setOnClickListener { v ->
            showInternationalUserDialog(userTypeAlertDialog, v)
        }
    }

    private fun onUserTypeDialogCancel(dialog: DialogInterface) {

    }

    /**
     * In registration mode, starts RegistrationActivity with "DIS". Otherwise it starts
     * GuestActivity with the same extra, then closes the dialog either way.
     */
    private fun onUserTypeDistributorClick(type: String, dialog: AlertDialog, view: View) {
        if (type == TYPE_REGISTRATION) {
            navigateToRegistrationActivity("DIS")
        } else {
            activity?.apply {
                val intent = Intent(this, GuestActivity::class.java)
                intent.putExtra("UserType", "DIS")
                this.startActivity(intent)
            }
        }
        dialog.dismiss()
    }

    /**
     * Same flow as onUserTypeDistributorClick, but with the "RET" user type.
     */
    private fun onUserTypeRetailerClick(type: String, dialog: AlertDialog, view: View) {
        if (type == TYPE_REGISTRATION) {
            navigateToRegistrationActivity("RET")
        } else {
            activity?.apply {
                val intent = Intent(this, GuestActivity::class.java)
                intent.putExtra("UserType", "RET")
                this.startActivity(intent)
            }
        }
        dialog.dismiss()
    }

    /**
     * Opens a second dialog styled like the first and dismisses the first one, so only the
     * international choice stays on screen.
     */
    private fun showInternationalUserDialog(alertDialog: AlertDialog, view: View) {
        val userTypeDialogBuilder = AlertDialog.Builder(activity!!)
        val dialogView: View = layoutInflater.inflate(R.layout.dilog_select_international_user, null)
        userTypeDialogBuilder.setView(dialogView)
        val userTypeAlertDialog: AlertDialog = userTypeDialogBuilder.create()
        userTypeAlertDialog.window!!.setBackgroundDrawable(
            InsetDrawable(
                ColorDrawable(Color.TRANSPARENT),
                55
            )
        )
        userTypeAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val btnMechanic =
            dialogView.findViewById<Button>(R.id.btnInternationalMech)
        val btnRetailer =
            dialogView.findViewById<Button>(R.id.btnInternationalRetailer)
        userTypeAlertDialog.setCancelable(true)
        userTypeAlertDialog.setCanceledOnTouchOutside(true)
        userTypeAlertDialog.show()
        userTypeAlertDialog.setOnCancelListener(::onInternationalDialogCancel)
        // Here the retailer button leads to "INTDIS" and the mechanic button to "INTRET"; both
        // always go to registration, never to guest mode.
        btnRetailer.setOnClickListener { v ->
            onInternationalDistributorClick(userTypeAlertDialog, v)
        }
        btnMechanic.setOnClickListener { v ->
            onInternationalRetailerClick(userTypeAlertDialog, v)
        }
        alertDialog.dismiss()
    }

    private fun onInternationalDialogCancel(dialog: DialogInterface) {

    }

    private fun onInternationalDistributorClick(dialog: AlertDialog, view: View) {
        navigateToRegistrationActivity("INTDIS")
        dialog.dismiss()
    }

    private fun onInternationalRetailerClick(dialog: AlertDialog, view: View) {
        navigateToRegistrationActivity("INTRET")
        dialog.dismiss()
    }

    private fun navigateToRegistrationActivity(userType: String) {
        // Does nothing if the fragment is detached, so a late click cannot crash here.
        activity?.apply {
            val intent = Intent(this, RegistrationActivity::class.java)
            intent.putExtra("UserType", userType)
            this.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        checkAppVersion()
        // Reports the screen under the "LOGIN" group with this class's simple name.
        App.logScreenView("LOGIN", this.javaClass.simpleName)
    }

    override fun showLoginIdError() {
        val loginError = getString(R.string.enter_username)
        // The error message is shown on the field and focus moves to it, so the user lands on the
        // empty input.
        view!!.findViewById<EditText>(R.id.etLoginId).error = loginError
        view!!.findViewById<EditText>(R.id.etLoginId).requestFocus()
    }

    override fun showPasswordError() {
        val loginError = getString(R.string.enter_password)
        view!!.findViewById<EditText>(R.id.etPassword).error = loginError
        view!!.findViewById<EditText>(R.id.etPassword).requestFocus()
    }

    override fun navigateToIntHome() {
        val loginActivity = activity as LogInActivity
        loginActivity.navigateToIntHome()
    }

    override fun navigateToHome() {
        val loginActivity = activity as LogInActivity
        loginActivity.navigateToHome()
    }

    override fun showOtpScreen(otpUserName: String) {
        // OtpVerifyFragment reads the OTP-login mode and user name from the host activity's intent
        val loginActivity = activity as LogInActivity
        // The extras are put on the existing intent before the fragment swap, so the new fragment
        // finds them when it reads the intent.
        loginActivity.intent.putExtra("login_with_otp", true).putExtra("login_otp_user_name", otpUserName)
        loginActivity.replaceFragment(OtpVerifyFragment(), R.id.content)
    }

    companion object {
        private const val TYPE_AUTHENTICITY: String = "authenticity"
        private const val TYPE_REGISTRATION: String = "registration"

        // The touch that allows one language change (LoginTouchListener)
        @JvmStatic
        fun onSpinnerTouch(fragment: LoginFragment, view: View, event: MotionEvent) {
            // Reaches the private flag through the companion, with the same effect as the
            // spinner's own touch listener. The view and event are not used.
            fragment.spinnerTouched = true
        }
    }

}
