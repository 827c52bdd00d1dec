/*
 * Runs the screen where the user enters a one-time password, in one of two modes picked from the
 * hosting activity's intent: login with OTP, or the forgot-password flow built on the session's
 * NbcUser. Both ways of asking for a new code share one attempt counter. Each request greys out
 * both links and restarts a 60-second countdown, and the countdown's finish enables them again.
 * Network requests go through the injected presenter's use cases and are wrapped in its loading
 * dialog. Submitting the code either stores encrypted credentials or puts the OTP on the session
 * user, and both paths then open SetPasswordFragment.
 */
package app.otp

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.ui.ids.ViewIds
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.common.showErrorDialog
import app.mvp.BaseFragment
import app.mvp.MvpPresenter
import app.crypto.AesCipher
import app.common.addFragment
import app.common.ioToMain
import app.common.setVisible
import app.common.showToastMessage
import androidx.appcompat.app.AppCompatActivity
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.NbcUser
import com.valbelix.nbcbearing.models.Status
import com.valbelix.nbcbearing.models.UserCreds
import com.valbelix.nbcbearing.models.VguardRishtaUser
import com.valbelix.nbcbearing.ui.components.nbc.fragment.otp.OtpVerifyPresenter
import com.valbelix.nbcbearing.ui.components.nbc.fragment.setPassword.SetPasswordFragment
import io.paperdb.Paper
import java.util.regex.Pattern
import javax.inject.Inject

class OtpVerifyFragment : BaseFragment<SecurityQuestionListView, MvpPresenter<SecurityQuestionListView>>(), SecurityQuestionListView, View.OnClickListener {
    @Inject
    lateinit var otpVerifyPresenter: OtpVerifyPresenter
    lateinit var progress: ProgressDialogHelper
    /**
     * This is null only when there is no activity. The click handlers unwrap it with !!, so they
     * depend on setUpViews having read the intent.
     */
    var loginWithOtp: Boolean? = false
    var loginOtpUserName: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_otp_verify

    /**
     * Injection fills otpVerifyPresenter. createPresenter and every handler read that lateinit
     * field, so they throw if they run before this.
     */
    override fun initViews() {
        (activity?.application as App)
                .applicationComponent
                .injectOtpVerify(this)
    }

    override fun setUpViews() {
        progress = ProgressDialogHelper(context, R.string.please_wait)
        requireView().findViewById<Button>(ViewIds.btnSubmit).setOnClickListener(this)
        // The first countdown starts as soon as the views are set up. When it finishes, it enables
        // both request links and hides tvSeconds.
        startResendTimer()
        loginWithOtp = activity?.intent?.getBooleanExtra("login_with_otp", false)
        loginOtpUserName = activity?.intent?.getStringExtra("login_otp_user_name")

        requireView().findViewById<TextView>(ViewIds.tvResend).setOnClickListener { onResendClick(it) }
        requireView().findViewById<TextView>(ViewIds.tvCallToGetOtp).setOnClickListener { onCallToGetOtpClick(it) }

    }

    /**
     * Shared by both request handlers and increased once per accepted request. After five
     * requests, the next click on either link only shows the maximum-count toast. A resend in
     * login mode goes through onCallToGetOtpClick, so it still counts only once.
     */
    var attemptCount: Int = 0

    /**
     * Sends a new code by text in the forgot-password flow. It first greys out both links and
     * shows the countdown, then checks the session mobile number before calling
     * forgotPasswordUseCase.
     */
    fun onResendClick(view: View) {
        if (attemptCount == 5) {
            showToast(getString(R.string.maximum_otp_count))
        } else if (loginWithOtp!!) {
            onCallToGetOtpClick(view)
        } else {
            attemptCount = attemptCount + 1
            requireView().findViewById<TextView>(ViewIds.tvResend).isEnabled = false
            requireView().findViewById<TextView>(ViewIds.tvResend).isClickable = false
            requireView().findViewById<TextView>(ViewIds.tvResend).alpha = 0.4f
            requireView().findViewById<TextView>(ViewIds.tvCallToGetOtp).isEnabled = false
            requireView().findViewById<TextView>(ViewIds.tvCallToGetOtp).isClickable = false
            requireView().findViewById<TextView>(ViewIds.tvCallToGetOtp).alpha = 0.4f
            requireView().findViewById<View>(ViewIds.tvSeconds).setVisible(true)
            val nbcUser = UserSession.nbcUser
            val presenter = otpVerifyPresenter
            val mobileNo = nbcUser.contactNo.orEmpty()
            // The session user's otpType is reused as it stands. After a call request has set it
            // to "VOTP", a later resend sends "VOTP" as well.
            val otpType = nbcUser.otpType
            if (mobileNo.isEmpty()) {
                presenter.getView()?.showToast(presenter.context.getString(R.string.enter_mobileNo))
            } else if (Pattern.compile("^[3-9][0-9]{9}$").matcher(mobileNo.uppercase()).matches()) {
                // ten-digit mobile number starting with 3-9
                presenter.getView()?.hideKeyboard()
                // The session user is replaced by a fresh NbcUser. Only contactNo and otpType
                // carry over from the previous one.
                val user = NbcUser()
                user.contactNo = mobileNo
                user.otpType = otpType
                UserSession.nbcUser = user
                // Because of the safe call, the request is built and subscribed only when the
                // presenter's disposables is non-null. On success, onValidateMobileSuccess
                // receives the same user object that is now in the session.
                presenter.disposables?.add(presenter.forgotPasswordUseCase.execute(user).ioToMain()
                        .doOnSubscribe { presenter.getView()?.showLoading() }
                        .doFinally { presenter.getView()?.hideLoading() }
                        // keeps the new OTP and user id the server returns
                        .subscribe({ status: Status -> OtpVerifyPresenter.onValidateMobileSuccess(user, presenter, status) },
                                { presenter.getView()?.showMessage(it.message.toString()) }))
            } else {
                presenter.getView()?.showToast(presenter.context.getString(R.string.enter_valid_mobileNo))
            }
            // The countdown restarts even when validation fails. The links stay greyed out for the
            // full 60 seconds either way.
            startResendTimer()
        }
    }

    /**
     * Asks for a new code through the call option. In login mode it calls generateLoginOtp for the
     * user name from the intent and shows the returned status message. Otherwise it sends the
     * session user through forgotPasswordUseCase.
     */
    fun onCallToGetOtpClick(view: View) {
        if (attemptCount == 5) {
            showToast(getString(R.string.maximum_otp_count))
        } else {
            attemptCount = attemptCount + 1
            requireView().findViewById<TextView>(ViewIds.tvCallToGetOtp).isEnabled = false
            requireView().findViewById<TextView>(ViewIds.tvCallToGetOtp).isClickable = false
            requireView().findViewById<TextView>(ViewIds.tvCallToGetOtp).alpha = 0.4f
            requireView().findViewById<TextView>(ViewIds.tvResend).isEnabled = false
            requireView().findViewById<TextView>(ViewIds.tvResend).isClickable = false
            requireView().findViewById<TextView>(ViewIds.tvResend).alpha = 0.4f
            requireView().findViewById<View>(ViewIds.tvSeconds).setVisible(true)
            if (loginWithOtp!!) {
                val presenter = otpVerifyPresenter
                // Throws if the intent had no "login_otp_user_name" extra.
                val userName = loginOtpUserName!!
                val user = VguardRishtaUser()
                user.loginOtpUserName = userName
                presenter.disposables?.add(presenter.generateLoginOtpUseCase
                        .generateLoginOtp(user).ioToMain()
                        .doOnSubscribe { presenter.getView()?.showLoading() }
                        .doFinally { presenter.getView()?.hideLoading() }
                        .subscribe({ status: Status -> presenter.getView()?.showToast(status.message.toString()) },
                                { presenter.getView()?.showMessage(it.message.toString()) }))
            } else {
                val presenter = otpVerifyPresenter
                // The forgot-password flow keeps the mobile number on the session's NbcUser
                val user = UserSession.nbcUser
                if (user.contactNo.isNullOrEmpty()) {
                    presenter.getView()?.showToast(presenter.context.getString(R.string.enter_mobileNo))
                } else if (Pattern.compile("^[3-9][0-9]{9}$").matcher(user.contactNo!!.uppercase()).matches()) {
                    user.otpType = "VOTP"
                    presenter.disposables?.add(presenter.forgotPasswordUseCase
                            .execute(user).ioToMain()
                            .doOnSubscribe { presenter.getView()?.showLoading() }
                            .doFinally { presenter.getView()?.hideLoading() }
                            .subscribe({ status: Status -> OtpVerifyPresenter.onValidateMobileSuccess(user, presenter, status) },
                                    { presenter.getView()?.showMessage(it.message.toString()) }))
                } else {
                    presenter.getView()?.showToast(presenter.context.getString(R.string.enter_valid_mobileNo))
                }
            }
            startResendTimer()
        }
    }

    /**
     * Hides the soft keyboard through the activity's input method service and again through the
     * focused view's own context. It does nothing when no view has focus, and it throws if the
     * fragment has no activity.
     */
    override fun hideKeyboard() {
        val activity = this.activity!!
        val currentFocus = activity.getCurrentFocus()
        if (currentFocus != null) {
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            val contextImm = currentFocus.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            contextImm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    /**
     * Handles the submit button. In login mode nothing is sent to the server here: the user name
     * and the entered code are encrypted and persisted, then the set-password screen opens. In the
     * other mode, the code is kept on the session user for the next screen.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btnSubmit) {
            if (loginWithOtp!!) {
                val otpEnteredCode = requireView().findViewById<EditText>(ViewIds.etOTP).text.toString()
                val presenter = otpVerifyPresenter
                val otpUserName = loginOtpUserName
                if (otpEnteredCode.isEmpty()) {
                    presenter.getView()?.showToast(presenter.context.getString(R.string.enter_otp))
                } else {
                    val user = VguardRishtaUser()
                    user.otp = otpEnteredCode
                    user.loginOtpUserName = otpUserName
                    val creds = UserCreds()
                    // The user name and the OTP are each encrypted by their own
                    // AesCipher.getDefault instance, built from the same arguments.
                    creds.userName = AesCipher.getDefault("ENCRYPTION_KEY", "ENCRYPTION_SALT", ByteArray(16))
                            .encrypt(otpUserName)
                    creds.password = AesCipher.getDefault("ENCRYPTION_KEY", "ENCRYPTION_SALT", ByteArray(16))
                            .encrypt(otpEnteredCode)
                    // The credentials saved here carry the fixed authType "indian".
                    creds.authType = "indian"
                    // Paper stores the object under this key, replacing any earlier value, so it
                    // can be read back by the same key later.
                    Paper.book().write("key_user_creds", creds)
                    presenter.getView()?.showSetPasswordScreen()
                }
            } else {
                val otpEnteredCode = requireView().findViewById<EditText>(ViewIds.etOTP).text.toString()
                if (otpEnteredCode.isEmpty()) {
                    showToast(getString(R.string.enter_otp))
                } else {
                    // The server checks the OTP when the new password is sent with it.
                    UserSession.nbcUser.otp = otpEnteredCode
                    showSetPasswordScreen()
                }
            }
        }
    }

    /**
     * Hands the injected presenter to the base class. The field is lateinit, so this throws unless
     * injection in initViews came first.
     */
    override fun createPresenter(): MvpPresenter<SecurityQuestionListView> {
        return otpVerifyPresenter
    }

    override fun showLoading() = progress.show()

    override fun hideLoading() = progress.dismiss()

    override fun showError(errorMessage: String) = showToast(errorMessage)

    /**
     * A null message shows an empty toast.
     */
    override fun showStatusMessage(message: String?) = showToast(message ?: "")

    override fun showToast(toast: String) {
        activity?.showToastMessage(toast)
    }

    /**
     * Throws if the fragment is not attached to a context.
     */
    override fun showMessage(message: String) = showErrorDialog(layoutInflater, context!!, message)

    /**
     * Adds SetPasswordFragment into the activity's R.id.content container. The cast requires the
     * host to be an AppCompatActivity.
     */
    override fun showSetPasswordScreen() {
        (activity as AppCompatActivity).addFragment(SetPasswordFragment(), R.id.content)
    }

    /**
     * Holds the only live countdown. startResendTimer replaces it, and onDestroy cancels it.
     */
    private var resendTimer: CountDownTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks and the finish callback from touching views after the fragment is
        // gone.
        resendTimer?.cancel()
    }

    /**
     * Cancels any running countdown before starting a new one, so repeated requests never leave
     * two timers writing to the same views. The timer lasts 60000 ms and ticks every 1000 ms.
     */
    fun startResendTimer() {
        resendTimer?.cancel()
        resendTimer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                // The view can be gone while the timer still runs. These checks return early
                // instead of letting requireView throw.
                if (view?.findViewById<View>(ViewIds.tvSeconds) == null) return
                if (view?.findViewById<View>(ViewIds.tvResend) == null) return

                requireView().findViewById<TextView>(ViewIds.tvResend).isEnabled = true
                requireView().findViewById<TextView>(ViewIds.tvResend).isClickable = true
                requireView().findViewById<TextView>(ViewIds.tvResend).alpha = 1.0f
                requireView().findViewById<View>(ViewIds.tvSeconds).setVisible(false)
                requireView().findViewById<TextView>(ViewIds.tvCallToGetOtp).isEnabled = true
                requireView().findViewById<TextView>(ViewIds.tvCallToGetOtp).isClickable = true
                requireView().findViewById<TextView>(ViewIds.tvCallToGetOtp).alpha = 1.0f
            }

            override fun onTick(millisUntilFinished: Long) {
                if (view?.findViewById<View>(ViewIds.tvSeconds) == null) return
                // Integer division turns the remaining milliseconds into whole seconds. For
                // example, 45300 ms shows the in_ string, then 45, then the seconds string,
                // separated by spaces.
                requireView().findViewById<TextView>(ViewIds.tvSeconds).text = getString(R.string.in_) + " " + millisUntilFinished / 1000 + " " + getString(R.string.seconds)
            }
        }.start()
    }
}
