/*
 * Shows the required-documents screen of registration. Proceed moves on to BasicDetailsFragment in
 * R.id.content, and Cancel closes the host activity. initViews injects the presenter that
 * createPresenter returns. The RegistrationView callbacks route messages to dialogs, toasts and a
 * progress dialog, and the bank detail and user callbacks do nothing here.
 */
package app.ui.registration

import android.widget.Button
import app.common.ProgressDialogHelper
import app.mvp.BaseFragment
import app.ui.ids.ViewIds
import app.common.makeToast
import app.common.replaceFragment
import app.common.showErrorDialog
import app.common.showInfoDialog
import app.common.showMessageDialog
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.BankDetail
import com.valbelix.nbcbearing.models.NbcUser
import com.valbelix.nbcbearing.ui.components.nbc.registration.BasicDetailsFragment
import com.valbelix.nbcbearing.ui.components.nbc.registration.RegistrationActivity
import com.valbelix.nbcbearing.ui.components.nbc.registration.RegistrationPresenter
import javax.inject.Inject

class RequiredDocumentsFragment : BaseFragment<RegistrationView, Any>(), RegistrationView {

	@Inject
	lateinit var registrationPresenter: RegistrationPresenter
	/**
	 * This is created in setupViews, so calling showProgress or hideProgress before then throws.
	 */
	lateinit var progress: ProgressDialogHelper

	override fun showError(error: String) {
		showErrorDialog(this, error)
	}

	override fun showInfo(info: String) {
		showInfoDialog(this, info)
	}

	override fun showProgress() {
		progress.show()
	}

	override fun hideProgress() {
		progress.dismiss()
	}

	override fun showToast(toast: String) {
		activity?.apply { makeToast(this, toast) }
	}

	override fun showMessage(message: String) {
		showMessageDialog(this, message)
	}


	override fun getLayoutId(): Int = R.layout.fragment_required_documents

	override fun reset() {
	}

	override fun createPresenter(): RegistrationPresenter {
		return registrationPresenter
	}

	/**
	 * Must run while attached and before createPresenter reads registrationPresenter, which throws
	 * while still uninitialized.
	 */
	override fun initViews() {
		(activity?.application as App).applicationComponent.injectRegistrationView(this)
	}

	override fun setupViews() {

		progress = ProgressDialogHelper(context, R.string.please_wait)

		view!!.findViewById<Button>(ViewIds.btnCancel).setOnClickListener { onCancelClicked() }
		view!!.findViewById<Button>(ViewIds.btnProceed).setOnClickListener { onProceedClicked() }
	}

	private fun onProceedClicked() {

		// The cast requires the host to be a RegistrationActivity and throws for any other
		// activity.
		replaceFragment(
			activity as RegistrationActivity,
			BasicDetailsFragment(),
			R.id.content,
			""
		)
	}
	private fun onCancelClicked() {
		// Finishes the host activity instead of going back to an earlier fragment, and does
		// nothing once detached.
		activity?.finish()
	}

	override fun showBankDetail(bankDetail: BankDetail) {
		
	}

	override fun showUser(nbcUser: NbcUser) {
		
	}
}
