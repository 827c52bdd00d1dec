/*
 * Runs the create-password screen: it collects a new password, plus a security question and answer
 * for users whose type contains "INT", checks them locally and submits them through the injected
 * presenter's register use case. setUpViews does all the wiring: it shows or hides the question
 * fields, requests the question list, fills the name field, and attaches the submit handler and
 * the live hint watchers. The session user from UserSession is changed in place and then sent to
 * createIntUser. Results come back through the SecurityQuestionEditView methods below, and a
 * successful registration ends by opening LogInActivity.
 */
package com.valbelix.nbcbearing.ui.components.nbc.fragment.createPassword

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import app.ui.dropdown.DropdownAdapter
import app.mvp.BaseFragment
import app.mvp.MvpPresenter
import app.ui.securityquestion.edit.SecurityQuestionEditView
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.common.afterTextChanged
import app.common.applySchedulers
import app.common.setVisible
import app.common.showErrorDialog
import app.common.showErrorDialogWithCallback
import com.google.android.material.textfield.TextInputLayout
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.SecurityQuestion
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject

class CreatePasswordFragment : BaseFragment<SecurityQuestionEditView, MvpPresenter<SecurityQuestionEditView>>(),
    SecurityQuestionEditView {

    /**
     * Filled by initViews and also handed to the base class as this screen's presenter.
     */
    @Inject
    lateinit var mCreatePasswordPresenter: CreatePasswordPresenter
    /**
     * Assigned only in setUpViews, so calling showLoading or hideLoading before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progress: ProgressDialogHelper

    override fun getLayoutId(): Int = R.layout.layout_create_password

    override fun setUpViews() {
        progress = ProgressDialogHelper(activity, R.string.please_wait)
        val user = UserSession.nbcUser

        // The same "INT" test is used again on submit, so only users whose fields are shown are
        // asked to fill them; a null strUserType makes the !! throw here.
        if (UserSession.nbcUser.strUserType!!.contains("INT")) {
            view!!.findViewById<FrameLayout>(R.id.flSecurityQuestion).visibility = View.VISIBLE
            view!!.findViewById<TextInputLayout>(R.id.tlSecurityAnswer).visibility = View.VISIBLE
        } else {
            view!!.findViewById<FrameLayout>(R.id.flSecurityQuestion).visibility = View.GONE
            view!!.findViewById<TextInputLayout>(R.id.tlSecurityAnswer).visibility = View.GONE
        }

        // Load the security questions into the spinner
        val presenter = mCreatePasswordPresenter
        // With null disposables the safe call skips its argument too, so the question
        // list is never requested. The presenter puts the "select" entry first.
        presenter.disposables?.add(
            presenter.securityQuestionsUseCase.getSecurityQuestions().applySchedulers()
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({ questions -> CreatePasswordPresenter.onSecurityQuestionsLoaded(presenter, questions) },
                    { error -> showMessage(error.message ?: "") })
        )

        // Kotlin string templates print null fields as "null", so a user with name "A" and no
        // contact number shows "A/null".
        view!!.findViewById<EditText>(R.id.etName).setText("${user.name}/${user.contactNo}")

        // Checks run in a fixed order, and the first failure shows a centred toast and ends the
        // click without submitting.
        view!!.findViewById<Button>(R.id.btnSubmit).setOnClickListener {

            // Reads the session user again at click time, shadowing the one captured when the view
            // was set up.
            val user = UserSession.nbcUser

            // Password validations
            val pass = view!!.findViewById<EditText>(R.id.etNewPassword).text.toString()

            if (pass.isEmpty()) {
                showToast(getString(R.string.enter_new_password))
                return@setOnClickListener
            }

            // Regular expression for password validation
            val regex =
                "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#&()–[{}]:;',?/*~$^+=<>]).{8,20}$"

            val pattern = Pattern.compile(regex)

            // checking be password requirement pattern or not
            val matcher: Matcher = pattern.matcher(pass)

            if (!matcher.matches()) {
                showToast(getString(R.string.enter_valid_new_pass))
                return@setOnClickListener
            }

            // confirm password validations
            val confirmPass = view!!.findViewById<EditText>(R.id.etConfirmPassword).text.toString()

            if (confirmPass.isEmpty()) {
                showToast(getString(R.string.confirm_new_password))
                return@setOnClickListener
            }

            // Two equal strings match the pattern alike, so this check only changes which message
            // is shown: an invalid confirmation that differs from the password gets
            // enter_valid_confirm_pass rather than the mismatch message.
            val confirmMatcher: Matcher = pattern.matcher(confirmPass)

            if (!confirmMatcher.matches()) {
                showToast(getString(R.string.enter_valid_confirm_pass))
                return@setOnClickListener
            }

            if (pass != confirmPass) {
                showToast(getString(R.string.new_pass_not_matching_with_confirm_pass))
                return@setOnClickListener
            }

            // This is written to the shared session user before the question checks, so it stays
            // set even when those checks stop the submit.
            user.newPassword = confirmPass

            if (user.strUserType!!.contains("INT")) {

                // selectedItem is null until the question list has loaded, and is then rejected
                // below like the placeholder.
                val item = view!!.findViewById<Spinner>(R.id.spSecurityQuestion).selectedItem as SecurityQuestion?

                user.securityQuestion = item?.question

                // Trimming makes a spaces-only answer empty, so the check below rejects it.
                user.securityAnswer = view!!.findViewById<EditText>(R.id.etSecurityAnswer).text.toString().trim()


                // Position 0 is rejected as the placeholder entry even when an item is present.
                if (item == null || view!!.findViewById<Spinner>(R.id.spSecurityQuestion).selectedItemPosition == 0) {
                    showToast(getString(R.string.select_security_question))
                    return@setOnClickListener
                }


                if (user.securityAnswer.isNullOrEmpty()) {
                    showToast(getString(R.string.enter_security_answer))
                    return@setOnClickListener
                }
            }

            // Register the user with the new password
            val presenter = mCreatePasswordPresenter
            // A successful response goes to showMessageAndNavigateToLogin, which shows the dialog
            // and then sends the user to log in; another code shows the message.
            presenter.disposables?.add(
                presenter.newUserRegisterUseCase.createIntUser(user).applySchedulers()
                    .doOnSubscribe { showLoading() }
                    .doFinally { hideLoading() }
                    .subscribe({ status -> CreatePasswordPresenter.onRegisterResponse(presenter, status) },
                        { error -> showMessage(error.message ?: "") })
            )
        }

        // Recompiles the same pattern on every text change and switches the hint between
        // valid_password and password_requirement; the hint becomes visible after the first edit.
        view!!.findViewById<EditText>(R.id.etNewPassword).afterTextChanged { strPass ->
            if (strPass.isNotEmpty()) {
                val regex =
                    "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#&()–[{}]:;',?/*~$^+=<>]).{8,20}$"

                val pattern = Pattern.compile(regex)

                val matcher: Matcher = pattern.matcher(strPass)

                val passDesc: String

                if (matcher.matches()) {
                    passDesc = getString(R.string.valid_password)
                    view!!.findViewById<TextView>(R.id.tvPassInfo).text = passDesc
                } else {
                    passDesc = getString(R.string.password_requirement)
                    view!!.findViewById<TextView>(R.id.tvPassInfo).text = passDesc
                }


            } else {
                view!!.findViewById<TextView>(R.id.tvPassInfo).text = getString(R.string.password_requirement)
            }

            view!!.findViewById<TextView>(R.id.tvPassInfo).setVisible(true)
        }

        // This compares against the new-password field only when the confirmation changes, so
        // editing the new password afterwards leaves this hint as it was.
        view!!.findViewById<EditText>(R.id.etConfirmPassword).afterTextChanged { strConfirmPass ->
            if (strConfirmPass.isNotEmpty()) {
                // Reads the field again instead of using strConfirmPass, which holds the same
                // text.
                val strConfirmPassText = view!!.findViewById<EditText>(R.id.etConfirmPassword).text.toString()
                if (strConfirmPassText == view!!.findViewById<EditText>(R.id.etNewPassword).text.toString()) {
                    view!!.findViewById<TextView>(R.id.tvConfirmPassInfo).text = getString(R.string.new_pass_matched_confirm_password)
                } else {
                    view!!.findViewById<TextView>(R.id.tvConfirmPassInfo).text =
                        getString(R.string.new_pass_not_matching_with_confirm_pass)
                }

            } else {
                view!!.findViewById<TextView>(R.id.tvConfirmPassInfo).text = getString(R.string.please_confirm_password)
            }

            view!!.findViewById<TextView>(R.id.tvConfirmPassInfo).setVisible(true)
        }
    }

    /**
     * mCreatePasswordPresenter is lateinit, so reading it in setUpViews or createPresenter before this
     * injection throws UninitializedPropertyAccessException.
     */
    override fun initViews() {
        (activity?.application as App).applicationComponent.injectCreatePassword(this)
    }

    override fun createPresenter(): MvpPresenter<SecurityQuestionEditView> {
        return mCreatePasswordPresenter
    }

    /**
     * Both the question request and the register request call this on subscribe and hideLoading in
     * doFinally, so the dialog is closed on success and on error alike.
     */
    override fun showLoading() {
        progress.show()
    }

    override fun hideLoading() {
        progress.dismiss()
    }

    /**
     * context!! throws if the fragment is detached when an error arrives.
     */
    override fun showMessage(message: String) {
        showErrorDialog(layoutInflater, context!!, message)
    }

    /**
     * The callback runs after the dialog is closed. A negative requestCode makes
     * startActivityForResult act like startActivity, and the host activity is then finished, so
     * the user cannot go back to this screen.
     */
    override fun showMessageAndNavigateToLogin(msg: String) {
        showErrorDialogWithCallback(layoutInflater, context!!, msg) {
            if (activity != null) {
                val intent = Intent(activity, LogInActivity::class.java)
                activity?.startActivityForResult(intent, -1, null)
            }

            if (activity != null) {
                activity?.finish()
            }
        }
    }

    override fun showToast(message: String) {
        // activity!! throws if the toast is requested after the fragment has left its activity.
        val toast = Toast.makeText(activity!!, message, Toast.LENGTH_LONG)
        toast.apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    /**
     * Setting a new adapter resets the spinner to position 0, which the submit check treats as no
     * choice until the user picks another entry.
     */
    override fun showSecurityQuestions(questions: ArrayList<SecurityQuestion>) {

        val adapter = DropdownAdapter(activity!!, android.R.layout.simple_list_item_1, questions.toTypedArray(),
            "securityQuestion")
        view!!.findViewById<Spinner>(R.id.spSecurityQuestion).adapter = adapter
    }
}
