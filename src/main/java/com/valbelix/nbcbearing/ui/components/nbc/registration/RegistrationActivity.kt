/*
 * Hosts the registration flow in R.id.content and picks the first fragment from the launch extras
 * "UserType" and "PendingAccount", setting the toolbar title to match. The user type is kept both
 * in a field and in RegistrationData.userType. onBackPressed resets the title for the screen being
 * returned to and then defers to the default back handling. Presenter callbacks show dialogs,
 * toasts or progress through shared helpers; the user and bank detail callbacks do nothing here.
 */
package com.valbelix.nbcbearing.ui.components.nbc.registration

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.mvp.BaseActivity
import app.mvp.BaseFragment
import app.mvp.MvpPresenter
import app.ui.registration.InternationalRegistrationFragment
import app.ui.registration.RegistrationView
import app.ui.registration.RequiredDocumentsFragment
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.common.makeToast
import app.common.replaceFragment
import app.common.showErrorDialog
import app.common.showMessageDialog
import app.common.showRedeemDialog
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.BankDetail
import com.valbelix.nbcbearing.models.NbcUser
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar
import com.valbelix.nbcbearing.ui.components.nbc.fragment.createPassword.CreatePasswordFragment
import com.valbelix.nbcbearing.utils.RegistrationData
import javax.inject.Inject

class RegistrationActivity : BaseActivity<RegistrationView, Any>(),
    RegistrationView, View.OnClickListener {
    @Inject
    internal lateinit var registrationPresenter: RegistrationPresenter

    private lateinit var progress: ProgressDialogHelper
    /**
     * Empty until setupViews copies the intent extra; onBackPressed compares it against "INTDIS".
     */
    private var userType: String = ""

    /**
     * Each getter calls findViewById on every access rather than caching the view.
     */
    private val toolbar_main get() = findViewById<Toolbar>(R.id.toolbar_main)
    private val customToolbar get() = findViewById<CustomToolbar>(R.id.customToolbar)
    private val ivBack get() = findViewById<View>(R.id.ivBack)

    override fun getLayoutResId(): Int = R.layout.activity_registration

    override fun initViews() {
        appComponent.injectRegistration(this)
    }

    override fun setupViews() {
        setSupportActionBar(toolbar_main)
        // Default title; the branches below replace it, or hide the toolbar.
        customToolbar.setTitles("", getString(R.string.basic_details), "")
        progress = ProgressDialogHelper(this, R.string.please_wait)
        // The back arrow goes through onClick to onBackPressed, so it gets the same title handling
        // as the system back button.
        ivBack.setOnClickListener(this)

        val showDetails = intent.getBooleanExtra("PendingAccount", false)

        // Throws NullPointerException if the activity is launched without a UserType extra.
        userType = intent.getStringExtra("UserType")!!
        RegistrationData.userType = userType

        val fragment: BaseFragment<RegistrationView, Any>

        // International types take priority over PendingAccount: INTRET with PendingAccount true
        // still opens InternationalRegistrationFragment, titled int_mech_registration; INTDIS is
        // titled int_retailer_registration.
        if (userType == "INTRET" || userType == "INTDIS") {
            val toolbarName = if (userType == "INTDIS") {
                getString(R.string.int_retailer_registration)
            } else {
                getString(R.string.int_mech_registration)
            }
            customToolbar.setTitles("", toolbarName, "")
            fragment = InternationalRegistrationFragment(userType)
        } else if (showDetails) {
            fragment = RedemptionDetailsFragment(true)
            customToolbar.setTitles("", getString(R.string.redemption_details), "")
        } else {
            // A fresh registration drops any stored session before RequiredDocumentsFragment
            // opens, with the toolbar hidden.
            UserSession.clearSession()
            fragment = RequiredDocumentsFragment()
            customToolbar.visibility = View.GONE
        }


        replaceFragment(this, fragment, R.id.content, "")


    }

    /**
     * The title is reset for the fragment being left: leaving RedemptionDetailsFragment restores
     * basic_details, and leaving CreatePasswordFragment restores the international title, where
     * INTDIS gives retailer and every other user type gives mech.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content)

        if (currentFragment is RedemptionDetailsFragment) {
            customToolbar.setTitles("", getString(R.string.basic_details), "")
        } else if (currentFragment is CreatePasswordFragment) {
            val toolbarName = if (userType == "INTDIS") {
                getString(R.string.int_retailer_registration)
            } else {
                getString(R.string.int_mech_registration)
            }
            customToolbar.setTitles("", toolbarName, "")
        }

        // Runs last, so the title is already set when the previous fragment returns or the
        // activity finishes.
        super.onBackPressed()
    }

    override fun showUserDetails(user: NbcUser) {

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

    /**
     * progress is created in setupViews, so calling this earlier throws.
     */
    override fun showProgress() = progress.show()

    override fun hideProgress() = progress.dismiss()

    override fun showToast(toast: String) {
        makeToast(this, toast)
    }

    override fun showErrorMessage(message: String) {
        showErrorDialog(this, message)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resolves to "RegistrationActivity" and is logged under the "Registration" screen name on
        // every resume, not just the first one.
        val title = RegistrationActivity::class.java.simpleName
        App.logScreenView("Registration", title)
    }
}
