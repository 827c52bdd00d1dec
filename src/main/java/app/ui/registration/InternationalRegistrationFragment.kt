/*
 * Collects an international user's details in the registration flow and passes them on to the
 * create-password step. setupViews clears UserSession, and the Next button then reads the country
 * spinner and text fields into the session's NbcUser. It checks country, name and contact number
 * in that order, and on success stores the user and shows CreatePasswordFragment. The
 * RegistrationView callbacks route presenter messages to dialogs, toasts and a progress dialog.
 */
package app.ui.registration

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import app.common.ProgressDialogHelper
import app.common.UserSession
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
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar
import com.valbelix.nbcbearing.ui.components.nbc.fragment.createPassword.CreatePasswordFragment
import com.valbelix.nbcbearing.ui.components.nbc.registration.RegistrationActivity
import com.valbelix.nbcbearing.ui.components.nbc.registration.RegistrationPresenter
import javax.inject.Inject

class InternationalRegistrationFragment() : BaseFragment<RegistrationView, Any>(), RegistrationView {

	// userType is kept in the arguments, which a fragment recreated on rotation or restore gets back.
	constructor(userType: String) : this() {
		arguments = Bundle().apply { putString("userType", userType) }
	}

	/**
	 * Falls back to an empty string when the fragment was built with the no-argument constructor.
	 */
	val userType: String get() = arguments?.getString("userType").orEmpty()


	/**
	 * initViews sets this through the application component, and createPresenter returns it.
	 * Because it is lateinit, reading it before injection throws
	 * UninitializedPropertyAccessException.
	 */
	@Inject
	lateinit var registrationPresenter: RegistrationPresenter
	/**
	 * This is created in setupViews, so calling showProgress or hideProgress before then throws.
	 */
	lateinit var progress: ProgressDialogHelper

	override fun onAttach(context: Context) {
		super.onAttach(context)

	}

	override fun showError(error: String) {
		showErrorDialog(this, error)
	}

	override fun showInfo(info: String) {
		showInfoDialog(this, info)
	}


	override fun onDestroyView() {
		super.onDestroyView()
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

	override fun showBankDetail(bankDetail: BankDetail) {
	}

	override fun showUser(nbcUser: NbcUser) {
	}

	override fun getLayoutId(): Int = R.layout.layout_internation_user_registration

	override fun reset() {
	}

	override fun createPresenter(): RegistrationPresenter {
		return registrationPresenter
	}

	/**
	 * Must run while attached. With no activity the cast to App fails, and the presenter is never
	 * injected.
	 */
	override fun initViews() {
		(activity?.application as App).applicationComponent.injectRegistrationFragment(this)
	}

	override fun setupViews() {

		progress = ProgressDialogHelper(context, R.string.please_wait)

		// This runs before any Next click can happen, so onNextClicked reads the session only
		// after this clear.
		UserSession.clearSession()

		view!!.findViewById<Button>(ViewIds.btnNext).setOnClickListener { onNextClicked() }
	}

	/**
	 * Shows at most one toast, for the first failed check. Fields are copied into nbcUser before
	 * the name and contact checks, but the user goes back into the session only when every check
	 * passes.
	 */
	private fun onNextClicked() {

		val nbcUser = UserSession.getNbcUser()
		var msg = ""
		// Position 0 counts as no country chosen, so only the entries after it are accepted.
		if (view!!.findViewById<Spinner>(ViewIds.spCountry).selectedItemPosition == 0) {
			msg = getString(R.string.select_country)
		} else {
			nbcUser.country = view!!.findViewById<Spinner>(ViewIds.spCountry).selectedItem as String
			nbcUser.name = view!!.findViewById<EditText>(ViewIds.etName).text.toString().trim()
			nbcUser.contactNo = view!!.findViewById<EditText>(ViewIds.etContactNumber).text.toString()
			nbcUser.businessName = view!!.findViewById<EditText>(ViewIds.etBusinessName).text.toString()
			nbcUser.pinCode = view!!.findViewById<EditText>(ViewIds.etPinCode).text.toString()
			nbcUser.strUserType = userType

			if (nbcUser.name.isNullOrEmpty()) {
				msg = getString(R.string.enter_name)
			} else if (nbcUser.contactNo.isNullOrEmpty()) {
				msg = getString(R.string.enter_contact_no)
			} else {
				UserSession.setNbcUser(nbcUser)
				val registrationActivity = activity as RegistrationActivity
				// The toolbar title is set before the fragment swap, so the create-password step
				// opens under its own title, with the first and third titles blank.
				registrationActivity.findViewById<CustomToolbar>(ViewIds.customToolbar).setTitles(
					"",
					registrationActivity.getString(R.string.create_password),
					"",
				)
				replaceFragment(
					registrationActivity,
					CreatePasswordFragment(),
					R.id.content
				)
				// Returning here skips the toast below, since msg is still empty on the success
				// path.
				return
			}
		}
		// This is reached only after a failed check, and msg holds that check's message.
		showToast(msg)

	}
}
