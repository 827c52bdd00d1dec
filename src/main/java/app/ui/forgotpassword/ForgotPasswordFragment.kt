/*
 * Drives the forgot-password screen and picks one of two reset paths from the nationality in the
 * fragment arguments: international users answer a security question, and others request a
 * one-time code by call or SMS. setUpViews must run first. It creates the progress dialog, clears
 * the session and shows one path's layout. On the security-question path it also subscribes to the
 * questions request, whose results come back through the presenter's static callbacks into the
 * view methods here. The reset request is built and subscribed in this fragment, while OTP
 * requests go through presenter.requestOtp. Success replaces this fragment in R.id.content with
 * the OTP screen or the set-password screen.
 */
package app.ui.forgotpassword

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.common.applyLoading
import app.common.replaceFragment
import app.common.showErrorDialog
import app.mvp.BaseFragment
import app.otp.OtpVerifyFragment
import app.ui.dropdown.DropdownAdapter
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.NbcUser
import com.valbelix.nbcbearing.models.SecurityQuestion
import com.valbelix.nbcbearing.models.Status
import com.valbelix.nbcbearing.ui.components.nbc.forgotPassword.ForgotPasswordPresenter
import com.valbelix.nbcbearing.ui.components.nbc.fragment.setPassword.SetPasswordFragment
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject

class ForgotPasswordFragment() : BaseFragment<SecurityQuestionView, ForgotPasswordPresenter>(), SecurityQuestionView {

    // nationality is kept in the arguments, which a fragment recreated on rotation or restore gets back.
    constructor(nationality: String?) : this() {
        arguments = Bundle().apply { putString("nationality", nationality) }
    }

    /**
     * This is read on every access rather than cached. It is null when the no-arg constructor is
     * used without arguments, and then setUpViews takes the call/SMS path, because null == true is
     * false.
     */
    private val nationality: String? get() = arguments?.getString("nationality")

    /**
     * createPresenter returns this field, so injection in initViews must happen before the
     * presenter is requested, or the lateinit read throws.
     */
    @Inject
    lateinit var forgotPasswordPresenter: ForgotPasswordPresenter

    private lateinit var progress : ProgressDialogHelper

    override fun getLayoutId(): Int = R.layout.fragment_forgot_password

    /**
     * The cast throws if activity is null or its application is not App.
     */
    override fun initViews() {
        ((activity?.application) as App).applicationComponent.injectForgotPasswordFragment(this@ForgotPasswordFragment)
    }

    override fun setUpViews() {
        // This is created first because the requests below call showLoading from doOnSubscribe,
        // which reads progress. Reading the lateinit before it is assigned would throw.
        progress = ProgressDialogHelper(activity, R.string.please_wait)

        // Any stored session is cleared before either reset path is shown.
        UserSession.clearSession()

        // International users reset via a security question, others get an OTP by call or SMS
        if (nationality?.contains("international") == true) {
            requireView().findViewById<LinearLayout>(R.id.llCallSms).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.llSecurityQuestion).visibility =
                View.VISIBLE
            // The request is built here against the presenter's use case. showLoading and
            // hideLoading reach this fragment through presenter.view, and the subscription is
            // added to the presenter's disposables.
            val presenter = forgotPasswordPresenter
            // If disposables is null, the safe call skips the whole argument, so the
            // request is never subscribed.
            presenter.disposables?.add(
                applyLoading(presenter.securityQuestionsUseCase.getSecurityQuestions())
                    .doOnSubscribe { presenter.view?.showLoading() }
                    .doFinally { presenter.view?.hideLoading() }
                    .subscribe({ questions -> ForgotPasswordPresenter.onSecurityQuestionsLoaded(presenter, questions) },
                        { error -> ForgotPasswordPresenter.onSecurityQuestionsError(presenter, error) }))
        } else {
            requireView().findViewById<LinearLayout>(R.id.llCallSms).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSecurityQuestion).visibility =
                View.GONE
        }

        // These listeners are attached on both paths, even when their rows are hidden. Both OTP
        // rows send the same mobile-number field; the call row passes "VOTP" and the SMS row
        // passes "OTP".
        requireView().findViewById<LinearLayout>(R.id.ll_otp_using_call).setOnClickListener(this::onCallOtpClick)
        requireView().findViewById<LinearLayout>(R.id.ll_otp_using_sms).setOnClickListener(this::onSmsOtpClick)
        requireView().findViewById<Button>(R.id.btnResetPassword).setOnClickListener(this::onResetPasswordClick)
    }


    private fun onCallOtpClick(view: View) {
        forgotPasswordPresenter.requestOtp(requireView().findViewById<EditText>(R.id.etMobileNumberRishtaId).text.toString(),
            "VOTP")
    }

    private fun onSmsOtpClick(view: View) {
        forgotPasswordPresenter.requestOtp(requireView().findViewById<EditText>(R.id.etMobileNumberRishtaId).text.toString(),
            "OTP")
    }


    /**
     * The form is checked in order (mobile number, then question, then answer) and stops with a
     * toast at the first missing value. Only when all three pass is the filled NbcUser sent for
     * security-question validation.
     */
    private fun onResetPasswordClick(view: View) {
        val nbcUser = NbcUser()

        val mobileNumber = requireView().findViewById<EditText>(R.id.etMobileNumberRishtaId).text.toString()
        if (mobileNumber.isEmpty()) {
            showToast(getString(R.string.enter_mobileNo))
            return
        }
        nbcUser.contactNo = mobileNumber

        // Position 0 is the placeholder entry, which is rejected below, as is an empty spinner
        // (questions not loaded yet, or their request failed).
        val selectedSecurityQuestion =
            requireView().findViewById<Spinner>(R.id.spSecurityQuestion).selectedItem as SecurityQuestion?
        val selectedQuestion = selectedSecurityQuestion?.question

        if (selectedSecurityQuestion == null || requireView().findViewById<Spinner>(R.id.spSecurityQuestion).selectedItemPosition == 0) {
            showToast(getString(R.string.select_security_question))
            return
        }
        nbcUser.securityQuestion = selectedQuestion

        val securityAnswer =
            requireView().findViewById<EditText>(R.id.etSecurityAnswer).text.toString().trim()
        if (securityAnswer.isEmpty()) {
            showToast(getString(R.string.enter_security_answer))
            return
        }
        nbcUser.securityAnswer = securityAnswer

        // This may be null when no nationality argument was set.
        nbcUser.nationality = nationality

        val presenter = forgotPasswordPresenter
        // onResetResponse receives the same nbcUser that was submitted, together with the returned
        // Status.
        presenter.disposables?.add(
            applyLoading(presenter.forgotPasswordUseCase.validateSecurityQuestion(nbcUser))
                .doOnSubscribe { presenter.view?.showLoading() }
                .doFinally { presenter.view?.hideLoading() }
                .subscribe({ status: Status -> ForgotPasswordPresenter.onResetResponse(nbcUser, presenter, status) },
                    { error -> ForgotPasswordPresenter.onResetError(presenter, error) }))
    }

    /**
     * This is called from doOnSubscribe in both requests, so progress must already exist.
     */
    override fun showLoading() {
        progress.show()
    }

    /**
     * doFinally runs on success, error or disposal, so the dialog is dismissed in every outcome.
     */
    override fun hideLoading() {
        progress.dismiss()
    }

    /**
     * The OTP screen replaces this one in the R.id.content container.
     */
    override fun onOtpSent() {
        replaceFragment(activity as AppCompatActivity, OtpVerifyFragment(), R.id.content)
    }

    /**
     * activity!! throws if the fragment is no longer attached.
     */
    override fun showToast(toast: String) {
        Toast.makeText(activity!!, toast, Toast.LENGTH_LONG).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    /**
     * The spinner lists the questions in their given order. The first one lands at position 0,
     * which onResetPasswordClick refuses. Until this runs, the spinner has no items and a reset is
     * rejected.
     */
    override fun showSecurityQuestions(questions: ArrayList<SecurityQuestion>) {
        requireView().findViewById<Spinner>(R.id.spSecurityQuestion).adapter =
            DropdownAdapter(activity!!, android.R.layout.simple_list_item_1,
                questions.toTypedArray(), "securityQuestion")
    }

    /**
     * This returns the injected instance, so initViews must already have run.
     */
    override fun createPresenter(): ForgotPasswordPresenter = forgotPasswordPresenter

    override fun onPasswordReset() {
        replaceFragment(activity as AppCompatActivity, SetPasswordFragment(), R.id.content)
    }

    /**
     * Nothing happens when no view in the activity has focus, because the window token comes from
     * the focused view.
     */
    override fun hideKeyboard() {
        val view = activity!!.currentFocus
        if (view != null) {
            val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            val imm2 = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm2.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun showMessage(message: String) {
        showErrorDialog(layoutInflater, context!!, message)
    }
}
