/*
 * Lets the user copy their referral code and submit a friend's details as a referral. The Dagger
 * component injects the presenter in initViews, and loadReferFriend wires the toolbar, progress
 * dialog, spinner and click listeners. One onClick handler serves all three clickable views.
 * Submitting reads the form into a ReferFriend, logs it to Facebook, validates it and only then
 * subscribes to the presenter's userRegisterUseCase. Results come back through the presenter's
 * static helpers to the show methods here.
 */
package com.valbelix.nbcbearing.ui.components.nbc.referFriend

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.common.applySchedulers
import app.common.toast
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.ReferFriend
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.common.showErrorDialog
import app.common.showErrorDialogWithCallback
import app.mvp.BaseActivity
import com.mobile.app.ui.screens.rewards.referfriend.ReferFriendView
import java.util.regex.Pattern
import javax.inject.Inject

class ReferFriendActivity : BaseActivity<ReferFriendView, ReferFriendPresenter>(), ReferFriendView, View.OnClickListener {
    override fun showLoading() {
        progress.show()
    }

    override fun hideLoading() {
        progress.dismiss()
    }

    @Inject lateinit var referFriendPresenter: ReferFriendPresenter
    /**
     * Set in loadReferFriend; showLoading or hideLoading before that throws on the unset lateinit.
     */
    lateinit var progress : ProgressDialogHelper

    override fun getLayoutResId() = R.layout.activity_refer_friend

    override fun initViews() {
        // createPresenter returns this field, so injection has to happen before the presenter is
        // requested.
        appComponent.injectReferFriend(this)
    }

    override fun createPresenter() = referFriendPresenter

    override fun loadReferFriend() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_main))
        val title = getString(R.string.refer_a_friend)
        findViewById<CustomToolbar>(R.id.customToolbar).setToolbarTitles("", title, "")
        progress = ProgressDialogHelper(this, R.string.please_wait)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llReferralCode).setOnClickListener(this)
        findViewById<Button>(R.id.btnReferFriend).setOnClickListener(this)
        val user = UserSession.getNbcUser()
        findViewById<TextView>(R.id.tvReferralCode).text = user.referralCode
        // The spinner lists the garage_segment array, and submission treats position 0 as no
        // segment chosen.
        var adapter = ArrayAdapter(this, R.layout.spinner_list_item, resources.getStringArray(R.array.garage_segment)).also {
            it.notifyDataSetChanged()
        }
        findViewById<Spinner>(R.id.spGarageSegment).adapter = adapter
    }

    /**
     * Clicks from any other view, or a null view, match no branch and are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> onBackPressed()

            R.id.llReferralCode -> {
                val user = UserSession.getNbcUser()
                // The clipboard receives a full message built from the user's name and code, not
                // just the bare code.
                val message = getString(R.string.referral_message, user.name, user.referralCode)
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", message)
                clipboard.setPrimaryClip(clip)
                val referralCopied = getString(R.string.message_copied_to_clipboard)
                val toast = Toast.makeText(this, referralCopied, Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()

                val params = Bundle()
                params.putString("fb_description",user.referralCode)
                params.putString("fb_content_type", "Referral Code")

                // A logging failure is only printed, and the clipboard copy and toast have already
                // happened by then.
                try {
                    val logger = AppEventsLogger.newLogger(this)
                    logger.logEvent("Refer A Friend",params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.btnReferFriend -> {
                val referFriendValues = ReferFriend()
                val user = UserSession.getNbcUser()

                // Text fields are trimmed, so input of only spaces counts as empty for the name
                // check below.
                referFriendValues.name = findViewById<EditText>(R.id.etName).text.toString().trim()
                referFriendValues.mobileNo = findViewById<EditText>(R.id.etMobileNumber).text.toString().trim()
                referFriendValues.garageSegmentPosition = findViewById<Spinner>(R.id.spGarageSegment).selectedItemPosition
                referFriendValues.garageSegment = findViewById<Spinner>(R.id.spGarageSegment).selectedItem.toString()
                referFriendValues.garageName = findViewById<EditText>(R.id.etGarageName).text.toString().trim()
                referFriendValues.referralCode = user.referralCode

                // The event carries the whole form, including the mobile number, and is sent
                // before validation, so rejected submissions are logged too.
                val gson = Gson()
                val params=Bundle()
                params.putString("fb_content",gson.toJson(referFriendValues))
                params.putString("fb_content_type", "Refer Friend")
                try {
                    val logger=AppEventsLogger.newLogger(this)
                    logger.logEvent("Refer A Friend",params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Validate the entered details before submitting the referral
                val name = referFriendValues.name
                // Checks run in order: name, then mobile, then segment. The first failure shows a
                // toast and nothing is sent.
                if (name.isNullOrEmpty()) {
                    referFriendPresenter.getView()?.showToast(
                        referFriendPresenter.context.getString(R.string.enter_name)
                    )
                } else {
                    // Never null here, because it was assigned from a trimmed string above.
                    val mobileNo = referFriendValues.mobileNo!!
                    // Needs exactly ten digits starting with 3 to 9. For example, 9876543210
                    // passes, while 0123456789 or 98765 43210 fail.
                    if (!Pattern.compile("^[3-9][0-9]{9}$").matcher(mobileNo.uppercase()).matches()) {
                        referFriendPresenter.getView()?.showToast(
                            referFriendPresenter.context.getString(R.string.enter_valid_mobileNo)
                        )
                    } else if (referFriendValues.garageSegmentPosition != 0) {
                        // A null disposables set skips the call, so the request is not made;
                        // otherwise success goes to showRegisterResult and errors go to
                        // showLoadError.
                        referFriendPresenter.disposables?.add(
                            applySchedulers(
                                referFriendPresenter.userRegisterUseCase
                                    .referFriend(referFriendValues)
                            )
                                .doOnSubscribe { ReferFriendPresenter.showLoadingOnSubscribe(referFriendPresenter, it) }
                                .doFinally { ReferFriendPresenter.hideLoadingOnTerminate(referFriendPresenter) }
                                .subscribe({ ReferFriendPresenter.showRegisterResult(referFriendPresenter, it) },
                                    { ReferFriendPresenter.showLoadError(referFriendPresenter, it) })
                        )
                    } else {
                        referFriendPresenter.getView()?.showToast(
                            referFriendPresenter.context.getString(R.string.select_garage_segment)
                        )
                    }
                }

                // Runs after every submit attempt, valid or not, so the keyboard closes even when
                // a validation toast appears.
                val view = currentFocus
                if (view != null) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    val inputMethodManager = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }

            }
        }
    }

    override fun showToast(toast: String) {
        this.toast(toast)
    }

    override fun showBadRequest(message: String) {
        // Unlike showSuccess, this dialog has no callback, so the user stays on the form to
        // correct it.
        showErrorDialog(layoutInflater, this, message)
    }

    override fun showError(message: String) = showBadRequest(message)

    override fun showSuccess(message: String) {
        // Closing the dialog finishes the activity, ending the referral flow after a success.
        showErrorDialogWithCallback(layoutInflater, this, message) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        //log a screen view for the refer a friend screen
        val screenName = "Refer a Friend"
        val className = ReferFriendActivity::class.java.simpleName
        // Logged on every resume, so coming back to this screen counts as another view.
        App.logScreenView(screenName, className)
    }
}
