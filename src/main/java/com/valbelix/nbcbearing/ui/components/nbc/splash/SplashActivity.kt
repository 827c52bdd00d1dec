/*
 * Shows the splash layout for 1.5 seconds, then sends the user to the internal-user home, the main
 * home or the sign-in screen, and closes itself. A one-shot Timer task reads the login flag from
 * private preferences and the stored user, then calls the matching navigation method through the
 * presenter's view. Each navigation method starts its activity, and closeScreen finishes the
 * splash afterwards. Routing depends on splashPresenter, which injection sets in initViews.
 */
package com.valbelix.nbcbearing.ui.components.nbc.splash

import android.content.Context
import android.content.Intent
import app.common.UserSession
import app.core.main.ui.components.screens.splash.SplashView
import app.mvp.BaseActivity
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity
import com.valbelix.nbcbearing.ui.components.nbc.intMechanic.IntUserHomeActivity
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity
import java.util.Timer
import java.util.TimerTask

class SplashActivity : BaseActivity<SplashView, SplashPresenter>(), SplashView {


    /**
     * createPresenter returns this field, so it must be injected before that call; initViews fills
     * it through injectSplash.
     */
    lateinit var splashPresenter: SplashPresenter


    override fun createPresenter() = splashPresenter

    override fun initViews() {
        appComponent.injectSplash(this)
    }

    override fun setUpViews() {
        supportActionBar!!.hide()

        // TimerTask.run fires once on the timer's background thread after 1500 ms, so the splash
        // stays up for 1.5 seconds before routing; the timer then ends its thread.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Picks the next screen from the stored login state and the user type
                val presenter = splashPresenter
                // A missing "is_logged_in" key reads as false, so a fresh install always goes to
                // sign-in.
                val sharedPreferences = presenter.context.getSharedPreferences("Minda", Context.MODE_PRIVATE)!!
                if (sharedPreferences.getBoolean("is_logged_in", false)) {
                    // The stored user: the in-memory one is empty after a restart.
                    val user = UserSession.getNbcUser()
                    val strUserType = user.strUserType
                    // The user-type test runs first, so any type containing "INT" goes to the
                    // internal home whatever errorCode holds. Only errorCode "1" reaches the main
                    // home; any other code sends a logged-in user back to sign-in.
                    if (strUserType!!.contains("INT")) {
                        // The safe call skips navigation without an error when the presenter has
                        // no view attached.
                        presenter.getView()?.navigateToIntHome()
                    } else if (user.errorCode == "1") {
                        presenter.getView()?.navigateToHome()
                    } else {
                        presenter.getView()?.navigateToSignInScreen()
                    }
                } else {
                    presenter.getView()?.navigateToSignInScreen()
                }
                // Runs after whichever navigation was chosen, so the splash is not left on the
                // back stack.
                presenter.getView()?.closeScreen()
                timer.cancel()
            }
        }, 1500)
    }

    override fun navigateToSignInScreen() {
        val intent = Intent(this, LogInActivity::class.java)
        // A negative request code makes startActivityForResult act like startActivity, so no
        // result ever comes back here.
        startActivityForResult(intent, -1, null)
    }

    override fun navigateToIntHome() {
        val intent = Intent(this, IntUserHomeActivity::class.java)
        startActivityForResult(intent, -1, null)
    }


    override fun navigateToHome() {
        val intent = Intent(this, NBCHomeActivity::class.java)
        startActivityForResult(intent, -1, null)
    }

    override fun closeScreen() {
        finish()
    }

    override fun getLayoutResId() = R.layout.activity_splash
}
