/*
 * Checks the new and confirm password fields of the set-password screen and, when they pass, sends
 * the session's NbcUser with its new password through the presenter's use case. Users whose
 * nationality is "international" must also pass a strength pattern before the confirm checks run.
 * Loading, errors and the final message reach the user through the SecurityAnswerView methods
 * below, which the presenter's static callbacks call around the request. initViews must inject
 * setPasswordPresenter before createPresenter returns it, and setupViews must create progress
 * before any request shows loading.
 */
package com.valbelix.nbcbearing.ui.components.nbc.fragment.setPassword

import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.common.applySchedulers
import app.common.replace
import app.common.toast
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.NbcUser
import com.valbelix.nbcbearing.ui.components.nbc.fragment.login.LoginFragment
import app.ui.ids.ViewIds
import app.mvp.BaseFragment
import app.ui.securityquestion.answer.SecurityAnswerView
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.common.showErrorDialogWithCallback
import java.util.regex.Pattern
import javax.inject.Inject

class SetPasswordFragment : BaseFragment<SecurityAnswerView, SetPasswordPresenter>(),
    SecurityAnswerView, OnClickListener {

    /**
     * Injected in initViews; createPresenter hands this same instance back, so the fragment and
     * its base class share one presenter.
     */
    @Inject
    lateinit var setPasswordPresenter: SetPasswordPresenter

    lateinit var progress: ProgressDialogHelper

    override fun setupViews() {
        // Built here because it needs the fragment's context; showLoading and hideLoading fail if
        // this has not run.
        progress = ProgressDialogHelper(context, R.string.please_wait)
        requireView().findViewById<Button>(ViewIds.btnSubmit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnSubmit ->{
                val presenter = setPasswordPresenter
                val newPass = requireView().findViewById<EditText>(ViewIds.etNewPass).getText().toString()
                val confirmPass = requireView().findViewById<EditText>(ViewIds.etConfirmPassword).getText().toString()
                // The session user is changed in place: newPassword is written onto this shared
                // object before it is sent.
                val nbcUser: NbcUser = UserSession.nbcUser

                // An empty new password is reported first and stops every further check, whatever
                // the nationality.
                if (newPass.isEmpty()){
                    presenter.view?.showError(presenter.context.getString(R.string.enter_new_password))
                }else if (nbcUser.nationality == "international"){
                    // Requires at least one digit, one lowercase letter, one uppercase letter and
                    // one symbol from the class, with 8 to 20 characters in all; a password that
                    // fails returns before the confirm field is looked at.
                    val passwordPattern =
                        "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#&()–[{}]:;',?/*~\$^+=<>]).{8,20}\$"
                    val passwordMatcher = Pattern.compile(passwordPattern)
                    if (!passwordMatcher.matcher(newPass).matches()) {
                        presenter.view?.showError(
                            presenter.context.getString(R.string.password_requirement))
                        return
                    }
                    when{
                        confirmPass.isEmpty() ->{
                            presenter.view?.showError(presenter.context.getString(R.string.please_confirm_password))
                        }newPass != confirmPass ->{
                            presenter.view?.showError(presenter.context.getString(R.string.new_pass_not_matching_with_confirm_pass))
                        }else ->{
                            // confirmPass equals newPass by this point, so storing either gives
                            // the same value.
                            nbcUser.newPassword = confirmPass
                            // If disposables is null, the safe call skips its argument too, so the
                            // request is neither built nor subscribed; otherwise the subscribe,
                            // finally, success and error callbacks drive loading and results
                            // through the presenter.
                            presenter.disposables?.add(presenter.userRegisterUseCase
                                .setPassword(nbcUser)
                                .applySchedulers()
                                .doOnSubscribe{SetPasswordPresenter.onChangePasswordSubscribe(presenter, it)}
                                .doFinally{SetPasswordPresenter.onChangePasswordFinally(presenter)}
                                .subscribe({SetPasswordPresenter.onChangePasswordSuccess(presenter, it)}){SetPasswordPresenter.onChangePasswordError(presenter, it)})
                        }
                    }
                }else{
                    // Other users skip the strength pattern and only need a non-empty confirm
                    // field that matches the new password exactly.
                    when{
                        confirmPass.isEmpty() ->{
                            presenter.view?.showError(presenter.context.getString(R.string.please_confirm_password))
                        }newPass != confirmPass ->{
                            presenter.view?.showError(presenter.context.getString(R.string.new_pass_not_matching_with_confirm_pass))
                        }else ->{
                        nbcUser.newPassword = newPass
                        presenter.disposables?.add(presenter.userRegisterUseCase
                            .setPassword(nbcUser)
                            .applySchedulers()
                            .doOnSubscribe { SetPasswordPresenter.onChangePasswordSubscribe(presenter, it) }
                            .doFinally{SetPasswordPresenter.onChangePasswordFinally(presenter) }
                            .subscribe({ SetPasswordPresenter.onChangePasswordSuccess(presenter, it) }, {SetPasswordPresenter.onChangePasswordError(presenter, it)}))
                    }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_set_password

    override fun initViews() {
        (activity?.application as App).applicationComponent.injectSetPassword(this)
    }

    override fun createPresenter(): SetPasswordPresenter {
        return setPasswordPresenter
    }

    //View Interface
    override fun showMessageAndNavigateToLogin(message: String) {
        // The login screen replaces R.id.content only when the dialog's callback runs, so the
        // message is shown before navigation.
        showErrorDialogWithCallback(layoutInflater, context!!, message) {
            LoginFragment().also {
                (activity as AppCompatActivity)
                    .replace(it, R.id.content, "")
            }
        }
    }

    override fun showLoading() {
        progress.show()
    }

    override fun hideLoading() {
        progress.dismiss()
    }

    override fun showError(toast: String) {
        activity?.toast(toast)
    }
}
