/*
 * Screen that lists either announcements or knowledge base videos, chosen by the isAnnouncement
 * intent extra, which defaults to true. initViews injects the presenter, then setUpScreen picks
 * the mode, sets the toolbar title, subscribes the matching use case into the presenter's
 * disposables and logs an app event. Loaded data reaches the presenter's static callbacks, and
 * showAnnouncements gives the adapter this activity as its interaction. onResume logs a screen
 * view named after the current mode.
 */
package com.valbelix.nbcbearing.ui.components.nbc.announcements

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.mvp.BaseActivity
import app.ui.announcements.AnnouncementsAdapter
import app.ui.announcements.AnnouncementsView
import app.ui.announcements.ThrowableIgnorer
import app.common.applySchedulers
import com.bumptech.glide.Glide
import com.facebook.appevents.AppEventsLogger
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.Announcements
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar
import com.valbelix.nbcbearing.ui.components.nbc.webView.WebViewActivity

class AnnouncementsActivity : BaseActivity<AnnouncementsView, AnnouncementsPresenter>(), AnnouncementsView,
    AnnouncementsAdapter.AnnouncementInteraction {

    /**
     * A negative request code means onActivityResult is never called for this launch.
     */
    override fun openVideo(vidUrl: String) {
        val intent = Intent(this@AnnouncementsActivity, WebViewActivity::class.java)
        intent.putExtra("vidUrl", vidUrl)
        startActivityForResult(intent,-1, null)

    }

    override fun openPdf(pdfURL: String) {
        try {
            // Uri.encode percent-encodes the name, slashes included, before it is joined to the
            // files path, so "a b.pdf" becomes "a%20b.pdf".
            val pdfLink = "https://connect.example/img/files/" + Uri.encode(pdfURL)
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(
                pdfLink
            ))
            startActivity(i)
        } catch (e: ActivityNotFoundException) {
            val noActivityFound = getString(R.string.no_activity_found)
            val toast = Toast.makeText(this@AnnouncementsActivity, noActivityFound, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    override fun setUpScreen() {
        setSupportActionBar(findViewById(ViewIds.toolbar_main))
        findViewById<CustomToolbar>(ViewIds.customToolbar)
            .setTitles("", getString(R.string.announcements), "")

        // A missing intent, missing extras or a missing key all give true, so the screen defaults
        // to announcements.
        isAnnouncement = intent?.extras?.getBoolean("isAnnouncement", true) ?: true

        // Going through the dispatcher lets any registered back callbacks run before the activity
        // finishes.
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {//Back
            onBackPressedDispatcher.onBackPressed()
        }

        announcementsAdapter = AnnouncementsAdapter { res ->
        }


        if (isAnnouncement) {
            findViewById<CustomToolbar>(ViewIds.customToolbar)
                .setTitles("", getString(R.string.announcements), "")
            // Load the announcements and hand the result to the presenter
            val presenter = announcementsPresenter
            // If disposables is null, the safe call skips its argument too, so no request is built
            // or made. doFinally calls the finished hook on completion, error or disposal alike.
            presenter.disposables?.add(
                applySchedulers(presenter.announcementsUseCase.getAnnouncements())
                    .doOnSubscribe { AnnouncementsPresenter.onAnnouncementsSubscribe(presenter, it) }
                    .doFinally { AnnouncementsPresenter.onAnnouncementsFinished(presenter) }
                    .subscribe({ AnnouncementsPresenter.onAnnouncementsLoaded(presenter, it) }, ThrowableIgnorer.INSTANCE)
            )
            // Any exception from the event logger only prints a stack trace and never stops setup.
            try {
                val logger = AppEventsLogger.newLogger(this)
                logger.logEvent("Announcements")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            findViewById<CustomToolbar>(ViewIds.customToolbar)
                .setTitles("", getString(R.string.knowledge_base), "")

            // Load the knowledge base and hand the result to the presenter
            val presenter = announcementsPresenter
            // Same pattern as the announcements branch, but with the knowledge base use case and
            // the presenter's knowledge base hooks.
            presenter.disposables?.add(
                applySchedulers(presenter.knowledgeBaseUseCase.getKnowledgeBaseVideos())
                    .doOnSubscribe { AnnouncementsPresenter.onKnowledgeBaseSubscribe(presenter, it) }
                    .doFinally { AnnouncementsPresenter.onKnowledgeBaseFinished(presenter) }
                    .subscribe({ AnnouncementsPresenter.onKnowledgeBaseLoaded(presenter, it) }, ThrowableIgnorer.INSTANCE)
            )
            try {
                val logger = AppEventsLogger.newLogger(this)
                logger.logEvent("Knowledge Base")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Override this to return your Presenter instance
     * @return [Presenter] for the View
     */
    override fun createPresenter(): AnnouncementsPresenter {
        // Returns the lateinit field, so it throws UninitializedPropertyAccessException if called
        // before injection has filled it.
        return announcementsPresenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_announcements
    }

    override fun initViews() {
        // announcementsPresenter is set nowhere else in this class, so it relies on this call.
        appComponent.injectAnnouncements(this)
    }

    /**
     * Layout manager and adapter are reset on each call; the adapter then takes the new list and
     * this activity as its interaction, and notifyDataSetChanged rebinds every row.
     */
    override fun showAnnouncements(announcementList: MutableList<Announcements>) {

        findViewById<RecyclerView>(ViewIds.rcvAnnouncements).apply {
            layoutManager =
                LinearLayoutManager(this@AnnouncementsActivity, RecyclerView.VERTICAL, false)
            adapter = announcementsAdapter
        }


        announcementsAdapter.apply {
            announcements = announcementList
            mInteraction = this@AnnouncementsActivity
            notifyDataSetChanged()
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showRetry() {
    }

    override fun showEmptyState() {
        // Only reveals the message; the list view's own visibility is left as it was.
        findViewById<TextView>(ViewIds.tvNoData).visibility = View.VISIBLE
    }

    override fun openImage(imageName: String) {
        val dialogBuilder = AlertDialog.Builder(this@AnnouncementsActivity)
        val inflater = this@AnnouncementsActivity.layoutInflater
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        val dialogView = inflater.inflate(R.layout.view_image_layout, null)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()

        val mFeedbackImage = dialogView.findViewById<ImageView>(R.id.iv_feedback_image)
        val progressBar = dialogView.findViewById<LinearLayout>(R.id.progress_bar)
        // The dialog is shown at once with its progress bar, and the image load starts 1000 ms
        // later.
        mFeedbackImage.postDelayed( {
            loadImage(progressBar, mFeedbackImage, imageName)
        }, 1000L)

        alertDialog.show()
    }

    private fun loadImage(progressBar: LinearLayout, mFeedbackImage: ImageView, imageName: String) {
        // Progress is hidden and the image shown before Glide starts, so the no_image placeholder
        // stands in until the file arrives.
        progressBar.visibility = View.GONE
        mFeedbackImage.visibility = View.VISIBLE

        Glide.with(this@AnnouncementsActivity)
            .load("https://connect.example/img/files/$imageName")
            .placeholder(R.drawable.no_image)
            .into(mFeedbackImage)


    }

    lateinit var announcementsPresenter: AnnouncementsPresenter
    lateinit var announcementsAdapter: AnnouncementsAdapter
    /**
     * Overwritten from the intent in setUpScreen; onResume reads it to name the screen view.
     */
    var isAnnouncement = true

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen logs another screen view.
        if (isAnnouncement) {
            App.logScreenView("Announcements", javaClass.simpleName);
        }else{
            App.logScreenView("Knowledge Base", javaClass.simpleName);
        }
    }


}
