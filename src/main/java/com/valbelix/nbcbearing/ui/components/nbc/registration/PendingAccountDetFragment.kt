/*
 * Shows why an account is still pending and lets the user resubmit, call support or log out, using
 * the session user's error message and code. setupViews fills the screen from UserSession, then
 * sends a LoginLogs record to registrationPresenter.authenticateUser; the presenter's reply comes
 * back through the RegistrationView callbacks, chiefly showUserDetails, which can relabel the
 * button or leave for home. The click handlers read UserSession again at click time instead of
 * keeping the user passed to showUserDetails. The injection in initViews has to run before
 * setupViews or createPresenter touches registrationPresenter.
 */
package com.valbelix.nbcbearing.ui.components.nbc.registration

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.mvp.BaseFragment
import app.mvp.MvpPresenter
import app.ui.registration.RegistrationView
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.common.getDeviceName
import app.common.makeToast
import app.common.replaceFragment
import app.common.showErrorDialog
import app.common.showMessageDialog
import app.common.showRedeemDialog
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.BankDetail
import com.valbelix.nbcbearing.models.LoginLogs
import com.valbelix.nbcbearing.models.NbcUser
import com.valbelix.nbcbearing.ui.components.nbc.fragment.login.LoginFragment
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity
import javax.inject.Inject

/**
 * Shown for a pending account. The screen follows the stored user's errorCode
 * (UserSession.getNbcUser()): "2" lets the user resubmit registration, "3" offers a call to
 * support, and "1" in showUserDetails goes to home.
 */
class PendingAccountDetFragment :
    BaseFragment<RegistrationView, Any>(), RegistrationView, View.OnClickListener {

    /**
     * Filled by the application component in initViews; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var registrationPresenter: RegistrationPresenter

    /**
     * Created in setupViews, so showProgress or hideProgress before that throws.
     */
    private lateinit var progress: ProgressDialogHelper

    /**
     * These getters search the view tree on every access and use view!!, so they throw if used
     * before the view exists or after it is destroyed.
     */
    private val tvErrorMsg get() = view!!.findViewById<TextView>(R.id.tvErrorMsg)
    private val btnSubmit get() = view!!.findViewById<Button>(R.id.btnSubmit)
    private val btnLogout get() = view!!.findViewById<Button>(R.id.btnLogout)

    override fun getLayoutId(): Int = R.layout.fragment_pending_account_det

    /**
     * Throws if the fragment is not attached, because a null application cannot be cast to App.
     */
    override fun initViews() {
        (activity?.application as App).applicationComponent.injectPendingAccountDetails(this)
    }

    override fun setupViews() {

        progress = ProgressDialogHelper(context, R.string.please_wait)

        val user = UserSession.getNbcUser()

        tvErrorMsg.text = user.errorMessage

        // Only code "3" changes the label here; for other codes the layout's own button text stays
        // until showUserDetails runs.
        if (user.errorCode.equals("3")) {
            btnSubmit.text = getString(R.string.contact_support)
        }

        // The version reported is this literal, not one read from the installed package.
        val appCode = "1.7"
        val loginLogs = LoginLogs()
        loginLogs.appVersion = appCode
        loginLogs.deviceModel = getDeviceName()
        // This is a network round trip; the result reaches showUserDetails, showErrorMessage or
        // the progress callbacks.
        registrationPresenter.authenticateUser(loginLogs)

        btnSubmit.setOnClickListener {
            onSubmitClick(it)
        }

        btnLogout.setOnClickListener {
            onLogoutClick(it)
        }
    }

    private fun onSubmitClick(view: View) {
        val user = UserSession.getNbcUser()

        // In RegistrationActivity the PendingAccount extra opens RedemptionDetailsFragment, unless
        // the user type is INTRET or INTDIS, which open the international form instead.
        if (user.errorCode.equals("2")) {
            activity?.apply {
                val intent = Intent(this, RegistrationActivity::class.java)
                intent.putExtra("PendingAccount", true)
                intent.putExtra("UserType", user.strUserType)
                startActivity(intent)
            }
        } else if (user.errorCode.equals("3")) {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call, so
            // no call permission is needed; codes other than "2" and "3" make the button do
            // nothing.
            val number = getString(R.string.help_line)
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:$number")
            context!!.startActivity(callIntent)
        }
    }


    private fun onLogoutClick(view: View) {
        // Writes is_logged_in = false with apply(), which saves in the background, then clears the
        // in-memory session before showing the login screen.
        val pref =
            context!!.getSharedPreferences("Minda", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean("is_logged_in", false)
        editor.apply()
        UserSession.clearSession()
        // The cast fails if this fragment is hosted by any activity other than LogInActivity.
        replaceFragment(activity as LogInActivity, LoginFragment(), R.id.content, "")
    }


    /**
     * Code "1" leaves this screen for home; for any other unlisted code the button keeps its
     * current label.
     */
    override fun showUserDetails(user: NbcUser) {

        tvErrorMsg.text = user.errorMessage

        if (user.errorCode.equals("3")) {
            btnSubmit.text = getString(R.string.contact_support)
        } else if (user.errorCode.equals("2")) {
            btnSubmit.text = getString(R.string.submit_now)
        } else if (user.errorCode.equals("1")) {
            (activity as LogInActivity).navigateToHome()
        }
    }

    override fun showBankDetails(detail: BankDetail) {

    }

    override fun onDetailsSaved() {


    }

    override fun createPresenter(): MvpPresenter<*> {
        return registrationPresenter
    }

    override fun showRedeemResult(message: String) {
        showRedeemDialog(this, message)
    }

    override fun showMessageAndExit(message: String) {
        showMessageDialog(this, message)
    }

    override fun showProgress() = progress.show()

    override fun hideProgress() = progress.dismiss()

    override fun showToast(toast: String) {
        // Skipped when the fragment is detached, so the toast is dropped silently.
        activity?.run {
            makeToast(this, toast)
        }
    }

    override fun showErrorMessage(message: String) {
        showErrorDialog(this, message)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
        }
    }
}
