/*
 * Lets the user pick the app language from a spinner, then reopens this screen. setupViews first
 * selects the current language index and only then attaches the listeners. A touch flag separates
 * the user's picks from selections the spinner reports by itself. A touched pick maps the position
 * to a language code in UserSession and marks the choice to be sent. It then finishes and restarts
 * this activity with its own intent. createPresenter returns the injected field, so injectLanguage
 * in initViews must have run before it.
 */
package com.valbelix.nbcbearing.ui.components.nbc.language

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar
import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity
import app.common.getLanguageId
import app.common.UserSession
import app.common.NoOpItemSelectedListener
import app.ui.language.LanguageView
import app.mvp.BaseActivity
import javax.inject.Inject

class LanguageActivity : BaseActivity<LanguageView, LanguagePresenter>(), LanguageView {

    @Inject
    lateinit var mLanguagePresenter: LanguagePresenter
    /**
     * A touch sets this flag and one handled selection clears it, so each touch allows at most one
     * language change.
     */
    var languageTouched: Boolean = false

    override fun onBackPressed() {
        // A negative request code means no result comes back, so this behaves like a plain start
        // of the home screen before this one closes.
        startActivityForResult(Intent(this, NBCHomeActivity::class.java), -1, null)
        finish()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_language
    }

    override fun createPresenter(): LanguagePresenter {
        return mLanguagePresenter
    }

    override fun initViews() {
        appComponent.injectLanguage(this)
    }

    override fun setupViews() {
        setSupportActionBar(findViewById(R.id.toolbar_main))
        findViewById<CustomToolbar>(R.id.customToolbar).setTitles(
            "",
            getString(R.string.language),
            ""
        )

        // The listeners are attached only after this, and languageTouched is still false. Any
        // selection event this call causes is therefore ignored.
        findViewById<Spinner>(R.id.spLanguage).setSelection(getLanguageId())
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        // Only selections made by touching the spinner change the language
        findViewById<Spinner>(R.id.spLanguage).setOnTouchListener { _, _ ->
            languageTouched = true
            // Returning false leaves the event to the spinner, so its dropdown still opens.
            false
        }
        findViewById<Spinner>(R.id.spLanguage).onItemSelectedListener =
            object : NoOpItemSelectedListener() {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // For example, a touch followed by picking position 2 clears the flag, stores
                    // "ta", sets the send flag and restarts. An untouched selection does nothing.
                    if (languageTouched) {
                        languageTouched= false

                        // A position above 10 matches no branch: nothing is stored, but the send
                        // flag and the restart still happen.
                        when(position) {
                            0->UserSession.setSelectedLanguage("en")
                            1-> UserSession.setSelectedLanguage("hi")
                            2->UserSession.setSelectedLanguage("ta")
                            3->UserSession.setSelectedLanguage("te")
                            4->UserSession.setSelectedLanguage("kn")
                            5->UserSession.setSelectedLanguage("ml")
                            6->UserSession.setSelectedLanguage("bn")
                            7->UserSession.setSelectedLanguage("mr")
                            8->UserSession.setSelectedLanguage("as")
                            9->UserSession.setSelectedLanguage("or")
                            10->UserSession.setSelectedLanguage("gj")
                        }


                        UserSession.setSendSelectedLanguage(true)
                        // Replaces this screen with a new instance started from the same intent.
                        this@LanguageActivity.finish()
                        startActivity(this@LanguageActivity.getIntent());
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
        App.logScreenView("Language", LanguageActivity::class.java.simpleName)
    }

    companion object {
        // The touch that allows one language change (LanguageTouchListener)
        @JvmStatic
        fun onSpinnerTouch(activity: LanguageActivity, view: View, event: MotionEvent) {
            // Has the same effect as the spinner's touch listener. The view and event arguments do
            // not affect the result.
            activity.languageTouched = true
        }
    }

}
