/*
 * Shows the first-run start page, which has a start button and a preferred-language spinner.
 * Pressing start writes false under "isNewStart" in the default Paper book, then replaces this
 * fragment with the login form. A touch listener and the selection listener work together through
 * languageSpinnerTouched, so that only a choice the user makes changes the stored language; that
 * choice then restarts the host activity.
 */
package app.ui.login

import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import app.common.NoOpItemSelectedListener
import app.common.UserSession
import app.common.replaceFragmentWithTag
import app.mvp.BaseFragment
import app.mvp.MvpPresenter
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.ui.components.nbc.fragment.login.LogInFragmentPresenter
import com.valbelix.nbcbearing.ui.components.nbc.fragment.login.LoginFragment
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity
import io.paperdb.Paper
import javax.inject.Inject

class StartPageFragment : BaseFragment<LoginView, MvpPresenter<LoginView>>(),
    LoginView {

    @Inject
    lateinit var logInFragmentPresenter: LogInFragmentPresenter

    /**
     * The touch listener sets this, and a handled selection clears it. Selections the spinner
     * reports without a touch leave it false, and they are ignored.
     */
    var languageSpinnerTouched = false

    private fun onStartButtonClick(view: View) {
        Paper.book().write("isNewStart", false)
        // The login fragment is added with an empty tag.
        replaceFragmentWithTag(activity as LogInActivity, LoginFragment(), R.id.content, "")
    }

    private fun onLanguageSpinnerTouch(view: View, event: MotionEvent): Boolean {
        languageSpinnerTouched = true
        // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown.
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_start_page
    }

    /**
     * The cast throws if activity is null or its application is not App.
     */
    override fun initViews() {
        ((activity?.application) as App).applicationComponent.injectLogInFragment(this@StartPageFragment)
    }

    override fun setupViews() {
        requireView().findViewById<Button>(R.id.btnStart).setOnClickListener(this::onStartButtonClick)
        requireView().findViewById<Spinner>(R.id.spPreferredLanguage).setOnTouchListener(this::onLanguageSpinnerTouch)
        requireView().findViewById<Spinner>(R.id.spPreferredLanguage).onItemSelectedListener =
            object : NoOpItemSelectedListener() {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Only react to a selection the user made by touching the spinner
                    if (position != 0 && languageSpinnerTouched) {
                        languageSpinnerTouched = false
                        // Positions follow the spinner's order, so position 3, for example, stores
                        // "mr". A position above 8 matches no branch, yet still reaches the send
                        // flag and the restart below.
                        when (position) {
                            1 -> UserSession.setSelectedLanguage("en")
                            2 -> UserSession.setSelectedLanguage("hi")
                            3 -> UserSession.setSelectedLanguage("mr")
                            4 -> UserSession.setSelectedLanguage("te")
                            5 -> UserSession.setSelectedLanguage("bn")
                            6 -> UserSession.setSelectedLanguage("ml")
                            7 -> UserSession.setSelectedLanguage("kn")
                            8 -> UserSession.setSelectedLanguage("ta")
                        }

                        // This flag is set for every handled selection, whichever language was
                        // chosen.
                        UserSession.setSendSelectedLanguage(true)
                        // Finishing and then starting the same intent recreates the activity, so
                        // its screens are built again after the stored language changes.
                        activity?.finish()
                        activity?.startActivity(activity?.intent)
                    }
                }
            }
    }

    /**
     * This returns the injected presenter, so initViews must have run before this is called.
     */
    override fun createPresenter(): MvpPresenter<LoginView> = logInFragmentPresenter

    // The rest of LoginView belongs to the login form; the start page shares only its presenter's onViewCreated.
    override fun showLoginProgress() {}

    override fun hideLoginProgress() {}

    override fun showError(errorMessage: String) {}

    override fun checkAppVersion() {}

    override fun navigateToIntHome() {}

    override fun navigateToHome() {}

    override fun showPasswordError() {}

    override fun showLoginIdError() {}

    override fun showPendingAccount() {}

    override fun showOtpScreen(otpUserName: String) {}
}
