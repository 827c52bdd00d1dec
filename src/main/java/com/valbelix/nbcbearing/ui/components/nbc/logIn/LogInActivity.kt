/*
 * Picks the first fragment for R.id.content and hands off to a home screen after login.
 * showLoginForm shows StartPageFragment when the stored "isNewStart" flag is true or missing, and
 * LoginFragment otherwise. It then puts PendingAccountDetFragment over it when the "is_logged_in"
 * preference is set and the session's errorCode is not "1". navigateToHome and navigateToIntHome
 * start their activity and finish this one, so Back does not return to login.
 */
package com.valbelix.nbcbearing.ui.components.nbc.logIn

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView

import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.ui.components.nbc.fragment.login.LoginFragment
import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity
import com.valbelix.nbcbearing.ui.components.nbc.intMechanic.IntUserHomeActivity
import com.valbelix.nbcbearing.ui.components.nbc.registration.PendingAccountDetFragment

import app.common.LocaleHelper
import app.common.UserSession
import app.common.replaceFragment
import app.mvp.BaseActivity
import app.ui.cart.LogInView
import app.ui.login.StartPageFragment

import io.paperdb.Paper

import javax.inject.Inject

class LogInActivity : BaseActivity<LogInView, LogInPresenter>(), LogInView {

    @Inject
    lateinit var logInPresenter: LogInPresenter

    override fun initViews() {
        appComponent.injectLogIn(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_login
    }

    override fun createPresenter(): LogInPresenter {
        return logInPresenter
    }

    override fun onResume() {
        super.onResume()

    }

    override fun showLoginForm() {
        // The !! throws if the activity has no support action bar.
        supportActionBar!!.hide()
        val factory = LayoutInflater.from(this)
        val alertDialogView = factory.inflate(R.layout.progress, null)
        val textView = alertDialogView?.findViewById<TextView>(R.id.text)
        textView?.setText(R.string.please_wait)
        val builder = AlertDialog.Builder(this)
        builder.setView(alertDialogView)
        builder.create()

        try {
            // This is applied before any fragment is placed, so the fragments are created under
            // the saved language.
            LocaleHelper.applySavedLanguage(this)
        } catch (e: Exception) {
            // A failed locale update leaves the current locale in place
        }

        // A missing key reads as null and falls back to true, so a fresh install starts on
        // StartPageFragment.
        val isNewStart = Paper.book().read<Boolean>("isNewStart") ?: true
        if (isNewStart) replaceFragment(
            this,
            StartPageFragment(),
            R.id.content,
            ""
        ) else replaceFragment(this, LoginFragment(), R.id.content, "")

        // This check runs after the first fragment is placed. A logged-in user then also gets
        // PendingAccountDetFragment placed in R.id.content.
        val prefs = getSharedPreferences("Minda", Context.MODE_PRIVATE)
        val isLoggedIn = prefs.getBoolean("is_logged_in", false)
        if (isLoggedIn) {
            // errorCode is compared as the string "1". Any other value, including null, shows the
            // pending-account fragment.
            if (UserSession.getNbcUser().errorCode != "1") {
                replaceFragment(this, PendingAccountDetFragment(), R.id.content, "")
            }
        }
    }

    fun navigateToHome() {
        // finish after startActivity removes the login screen from the back stack.
        startActivity(Intent(this, NBCHomeActivity::class.java).also(NavigateToHomeLambda))
        finish()
    }

    fun navigateToIntHome() {
        startActivity(Intent(this, IntUserHomeActivity::class.java).also(NavigateToIntHomeLambda))
        finish()
    }
}
