/*
 * Plays a video in a WebView by wrapping a value from the launching intent into an inline iframe
 * page. The presenter comes from dependency injection in initViews, so createPresenter must not
 * run before it, since reading the lateinit field earlier throws. setupScreen then sets the
 * toolbar title, the back button and the page load.
 */
package com.valbelix.nbcbearing.ui.components.nbc.webView

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import app.mvp.BaseActivity
import app.mvp.MvpPresenter
import app.ui.ids.ViewIds
import app.ui.support.SupportCallback
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar
import javax.inject.Inject

class WebViewActivity : BaseActivity<SupportCallback, MvpPresenter<SupportCallback>>(), SupportCallback {
    @Inject
    lateinit var webViewPresenter: WebViewPresenter

    override fun getLayoutResId() = R.layout.activity_web_view

    override fun initViews() {
        appComponent.injectWebView(this)
    }

    override fun createPresenter(): MvpPresenter<SupportCallback> {
        return webViewPresenter
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupScreen() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar_main))
        val toolbar =
            findViewById<CustomToolbar>(ViewIds.customToolbar)
        toolbar.setTitles(
            "", getString(R.string.knowledge_base), ""
        )

        val ivBack = findViewById<ImageView>(ViewIds.ivBack)

        ivBack.setOnClickListener { onBackButtonClick(it) }

        // The value stays null when the intent carries no extras, and the default is an empty
        // string when only the key is absent.
        var videoUrl: String? = null

        intent?.let {
            videoUrl = it.extras?.getString("vidUrl", "")
        }
        val frameVideo =
            "<html><body><br><iframe width=\"100%\" height=\"100%\" src=" + "https://www.youtube.com/embed/$videoUrl" + " frameBorder=\"0\" allowfullscreen></iframe></body></html>"

        val view = findViewById<WebView>(R.id.mWebView)
        view.webViewClient = InternalWebViewClient()

        val webSettings = view.settings
        // The embedded player in the iframe needs JavaScript to run.
        webSettings.javaScriptEnabled = true

        // The HTML is passed inline, so there is no page URL to load.
        view.loadData(frameVideo, "text/html", "utf-8")
    }

    internal class InternalWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?, url: String?
        ): Boolean {
            // Returning false keeps navigations inside this WebView instead of handing them to
            // another app.
            return false
        }
    }

    /**
     * The back icon closes the screen.
     */
    private fun onBackButtonClick(view: View) {
        finish()
    }


}
