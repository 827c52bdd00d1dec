package com.valbelix.nbcbearing.ui.components.nbc.registration

import android.view.View
import app.mvp.BaseActivity
import app.mvp.BaseFragment
import app.mvp.MvpPresenter
import app.ui.registration.InternationalRegistrationFragment
import app.ui.registration.RegistrationView
import app.ui.registration.RequiredDocumentsFragment
import app.common.ProgressDialogHelper
import app.common.UserSession
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.BankDetail
import com.valbelix.nbcbearing.models.NbcUser
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_registration.*
import shared.view.makeToast
import shared.view.replaceFragment
import shared.view.showErrorDialog
import shared.view.showMessageDialog
import shared.view.showRedeemDialog

/**
 * Hosts one registration flow chosen from intent extras: international registration, the
 * pending-account redemption details, or the document checklist for a new registration.
 */
class RegistrationActivity : BaseActivity<RegistrationView, Any>(),
    RegistrationView, View.OnClickListener {
    @Inject
    internal lateinit var registrationPresenter: RegistrationPresenter

    private lateinit var progress: ProgressDialogHelper
    private var userType: String = ""

    override fun getLayoutResId(): Int = R.layout.activity_registration

    override fun injectDependencies() {
        appComponent.inject(this)
    }

    override fun setupViews() {
        setSupportActionBar(toolbar_main)
        // Basic-details is the default title; the branches below replace it or hide the toolbar.
        customToolbar.setTitles("", getString(R.string.basic_details), "")
        progress = ProgressDialogHelper(this, R.string.please_wait)
        ivBack.setOnClickListener(this)

        val showDetails = intent.getBooleanExtra("PendingAccount", false)

        // "UserType" is required; a missing extra throws here.
        userType = intent.getStringExtra("UserType")!!
        UserSession.languageCode = userType

        val fragment: BaseFragment<RegistrationView, Any>

        // International user types take precedence over the PendingAccount flag.
        if (userType == "INTRET" || userType == "INTDIS") {
            // "INTDIS" gets the retailer title and any other international type the mechanic
            // title; onBackPressed repeats the same rule.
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
            // A new registration starts from an empty session, so no earlier user's data carries
            // over.
            UserSession.clearSession()
            fragment = RequiredDocumentsFragment()
            customToolbar.visibility = View.GONE
        }


        replaceFragment(this, fragment, R.id.content, "")


    }

    /**
     * Restores the toolbar title for the current fragment before the default back handling runs.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content)

        if (currentFragment is RedemptionDetailsFragment) {
            customToolbar.setTitles("", getString(R.string.basic_details), "")
        } else if (currentFragment is InternationalRegistrationFragment) {
            val toolbarName = if (userType == "INTDIS") {
                getString(R.string.int_retailer_registration)
            } else {
                getString(R.string.int_mech_registration)
            }
            customToolbar.setTitles("", toolbarName, "")
        }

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
        val title = RegistrationActivity::class.java.simpleName
        App.logScreenView("Registration", title)
    }
}
