/*
 * Shows the signed-in user's bank details in an editable form, lets the user attach a passbook
 * photo from the gallery or camera, and submits the edited details. clearForm fills the fields
 * from the NbcUser in UserSession and resets the session file uploader. onClick either opens the
 * photo-source chooser with request code 4 or checks the form and starts UpdateBankDetailsTask
 * with the injected presenter. onActivityResult turns the returned picture into a file path,
 * previews it and stores it on the session FileUploader. The presenter answers through
 * showLoading, hideLoading, showError, showWarning and showSuccess, and showSuccess closes the
 * screen once its dialog callback runs.
 */
package com.valbelix.nbcbearing.ui.components.nbc.updateBankDetails

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.desmond.squarecamera.CameraActivity
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.FileUploader
import com.valbelix.nbcbearing.models.NbcUser
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar
import com.valbelix.nbcbearing.utils.TouchImageView

import app.mvp.BaseActivity
import app.mvp.MvpPresenter
import app.ui.profile.EditProfileView
import app.main.common.ui.screens.account.bankdetails.UpdateBankDetailsTask
import app.common.FileHelper
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.common.makeToast
import app.common.showErrorDialog
import app.common.showErrorDialogWithCallback

import java.io.ByteArrayOutputStream
import java.io.File

import javax.inject.Inject

class UpdateBankDetailsActivity : BaseActivity<EditProfileView, Any?>(), EditProfileView, View.OnClickListener {
    override fun getLayoutResId(): Int = R.layout.activity_update_bank_details

    override fun initViews() {
        // The presenter field is filled here, so createPresenter only works after initViews has
        // run; reading the lateinit field earlier throws UninitializedPropertyAccessException.
        appComponent.injectUpdateBankDetails(this)
    }

    @Inject
    lateinit var updateBankDetailsPresenter: UpdateBankDetailsPresenter

    override fun createPresenter(): MvpPresenter<EditProfileView> {
        return updateBankDetailsPresenter
    }

    /**
     * This fills the form instead of emptying it: each field takes its value from the session
     * user's bankDetail, and the method also sets up the toolbar, the progress helper, the image
     * preview, the spinner and the click listeners.
     */
    override fun clearForm() {
        setSupportActionBar(findViewById<View>(R.id.toolbar_main) as Toolbar?)
        val customToolbar = findViewById<CustomToolbar>(R.id.customToolbar)
        customToolbar.setTitles("", getString(R.string.update_bank_details), "")

        progress = ProgressDialogHelper(this, R.string.please_wait)
        val nbcUser: NbcUser = UserSession.getNbcUser()

        (findViewById<View>(R.id.etAccountHolderName) as EditText).setText(nbcUser.bankDetail.bankAccHolderName)
        (findViewById<View>(R.id.etAccNo) as EditText).setText(nbcUser.bankDetail.bankAccNo)
        (findViewById<View>(R.id.etIfscCode) as EditText).setText(nbcUser.bankDetail.ifscCode)
        (findViewById<View>(R.id.etBankName) as EditText).setText(nbcUser.bankDetail.bankName)
        (findViewById<View>(R.id.etBranchName) as EditText).setText(nbcUser.bankDetail.branch)


        // The click listener below captures this url, so the zoom dialog keeps showing the stored
        // photo even after a new one is picked and previewed.
        var url = "https://connect.partner-portal.example/img/portal/Cheque/" + nbcUser.bankDetail.passBookFrontPhoto
        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.no_image)
            .into(findViewById<View>(R.id.ivPassBook) as ImageView)

        (findViewById<View>(R.id.ivPassBook) as ImageView).setOnClickListener { view ->
            showZoomedImage(
                this,
                url,
                view
            )
        }
        // The spinner lists the account_type entries, and the submit checks treat position 0 as
        // "no type chosen", so the first entry acts as a prompt.
        val accountType = resources.getStringArray(R.array.account_type)
        val spinnerArrayAdapter = ArrayAdapter(this, R.layout.spinner_list_item, accountType)
        spinnerArrayAdapter.notifyDataSetChanged()
        (findViewById<View>(R.id.spAccountType) as Spinner).setAdapter(spinnerArrayAdapter)

        // getPosition matches the saved type against the array entries by equality; for example, a
        // saved value equal to the third entry selects position 2.
        val spinnerPosition = spinnerArrayAdapter.getPosition(nbcUser.bankDetail.accountType)
        (findViewById<View>(R.id.spAccountType) as Spinner).setSelection(spinnerPosition)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.llPassbookPhoto).setOnClickListener(this)

        findViewById<Button>(R.id.btnSubmitBankDetails).setOnClickListener(this)

        // This drops any file left from an earlier screen, so the uploader holds only a photo
        // chosen here.
        UserSession.resetFileUploader()
    }

    /**
     * This is assigned in clearForm; showLoading and hideLoading read it and would throw if they
     * ran first.
     */
    lateinit var progress: ProgressDialogHelper

    /**
     * A cancelled or failed pick returns at once. A gallery pick arrives as a data Uri; when there
     * is no Uri, a Bitmap is read from the "data" extra and saved to the media store, and that new
     * entry's Uri is used instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        val fileUploader: FileUploader = UserSession.getFileUploader()
        var selectedFileUrl: Uri? = intent!!.data

        if (selectedFileUrl == null) {
            val bitmap = intent.extras?.get("data") as Bitmap
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            // The image title is built from the current time in milliseconds plus ".jpg".
            val path = MediaStore.Images.Media.insertImage(
                this.contentResolver,
                bitmap,
                "${System.currentTimeMillis()}.jpg",
                null
            )
            // insertImage gives null when the media store refuses the picture.
            selectedFileUrl = path?.let { Uri.parse(it) }
        }
        // Any failure or null from path resolution ends here with a message: no file is recorded,
        // the uploader is not saved back and super is never reached.
        var selectedFilePath: String? = null
        try {
            // Any exception from resolving the path leaves selectedFilePath null, which sends
            // control to the error toast below.
            selectedFilePath = FileHelper.getPath(this, selectedFileUrl.toString())
        } catch (e: Exception) {
        }

        if (selectedFilePath == null) {
            showError(getString(R.string.something_wrong))
            return
        }

        val selectedFile = File(selectedFilePath)

        // Only request code 4, the code the passbook chooser passes, updates the label, the
        // preview and the uploader; any other code saves the uploader unchanged and goes on to
        // super.
        when (requestCode) {
            4 -> {
                (findViewById<View>(R.id.tvPassbookPhoto) as TextView).text = let {
                    // File.name is the last path segment, so "/storage/DCIM/123.jpg" shows
                    // "123.jpg". An empty name, or the literal text "null", shows the generic file
                    // hint instead.
                    val aFileName = selectedFile.name
                    val hintText = getString(R.string.file)
                    if (aFileName.isNullOrEmpty() || aFileName == "null")
                        hintText
                    else aFileName
                }

                // The preview loads from the Uri rather than the path, so it also works for
                // media-store content Uris.
                Glide.with(this).load(selectedFileUrl)
                    .into(findViewById<View>(R.id.ivPassBook) as ImageView)
                fileUploader.setChequeBookPhotoFile(selectedFile)

            }
        }
        // The uploader is stored back in UserSession after the photo is set, so the session holds
        // the chosen file.
        UserSession.setFileUploader(fileUploader)
        super.onActivityResult(requestCode, resultCode, intent)

    }

    companion object {

        /**
         * This opens a full-screen dialog with a zoomable TouchImageView that shows the photo at
         * mediaUrl, with the placeholder image while it loads. The transparent background is inset
         * by 55 pixels on every side.
         */
        private fun showZoomedImage(activity: Activity, mediaUrl: String, view: View) {
            val dialog = Dialog(activity)
            // below two lines is used for setting Window no title and transparent background
            dialog.window!!.setBackgroundDrawable(
                InsetDrawable(
                    ColorDrawable(Color.TRANSPARENT), 55
                )
            )
            // Android requires requestWindowFeature before setContentView, otherwise it throws, so
            // these two calls must stay in this order.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dilog_image_zoom)

            val ivOrderImage = dialog.findViewById(R.id.ivOrderImage) as TouchImageView

            Glide.with(activity).load(mediaUrl)
                .placeholder(R.drawable.no_image)
                .into(ivOrderImage)

            // setLayout comes after show so that the MATCH_PARENT size applies to the window that
            // is now showing.
            dialog.show()

            // stretch the dialog over the whole screen
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        /**
         * which is the tapped index in the photoSources array built in onClick: 0 opens the
         * gallery picker and 1 opens the camera. Both pass requestCode through, so
         * onActivityResult can match the result.
         */
        private fun pickPhotoSource(
            activity: Activity,
            requestCode: Int,
            dialog: DialogInterface,
            which: Int
        ) {
            when (which) {
                0 -> { // gallery
                    activity.startActivityForResult(
                        Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        ), requestCode
                    )
                }
                1 -> { // camera
                    if (activity.checkCallingOrSelfPermission(
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        activity.startActivityForResult(
                            Intent(
                                activity,
                                CameraActivity::class.java
                            ), requestCode
                        )
                    } else {
                        // This branch only asks for the camera permission with request code 1 and
                        // starts no activity, so after granting it the user taps the camera option
                        // again.
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.CAMERA),
                            1
                        )
                    }

                }
            }
        }
    }


    /**
     * Clicks on the back icon, the passbook area and the submit button are routed here by id; a
     * null view matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }

            R.id.llPassbookPhoto -> {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.select_action))
                val photoSources = arrayOf(
                    getString(R.string.select_from_gallery),
                    getString(R.string.capture_from_camera)
                )
                // Request code 4 links this chooser to the matching branch in onActivityResult.
                builder.setItems(photoSources) { dialog, which ->
                    pickPhotoSource(this, 4, dialog, which)
                }
                builder.show()
            }

            R.id.btnSubmitBankDetails -> {
                // A fresh NbcUser holds the submitted values. The passbook photo name is copied
                // from the session user, while a newly picked file stays only in the session
                // uploader.
                val bankDetails: NbcUser = NbcUser()
                val passbookPhoto = UserSession.getNbcUser().bankDetail.passBookFrontPhoto
                bankDetails.bankDetail.passBookFrontPhoto = passbookPhoto
                bankDetails.bankDetail.bankAccHolderName =
                    (findViewById<View>(R.id.etAccountHolderName) as EditText).text.toString()
                        .trim()
                bankDetails.bankDetail.bankAccNo =
                    (findViewById<View>(R.id.etAccNo) as EditText).text.toString().trim()
                bankDetails.bankDetail.accountTypePos =
                    (findViewById<View>(R.id.spAccountType) as Spinner).selectedItemPosition
                bankDetails.bankDetail.accountType =
                    (findViewById<View>(R.id.spAccountType) as Spinner).selectedItem.toString()

                bankDetails.bankDetail.ifscCode =
                    (findViewById<View>(R.id.etIfscCode) as EditText).text.toString()
                        .trim()
                bankDetails.bankDetail.bankName =
                    (findViewById<View>(R.id.etBankName) as EditText).text.toString()
                        .trim()
                bankDetails.bankDetail.branch =
                    (findViewById<View>(R.id.etBranchName) as EditText).text.toString()
                        .trim()


                // validate the form, then send it
                val presenter = updateBankDetailsPresenter
                val bankDetail = bankDetails.bankDetail
                // The checks run in this order, and only the first failure is reported, as a toast
                // through the presenter's view. For example, a blank holder name and a blank
                // account number show only the holder-name message. The values are trimmed, so
                // text made only of spaces counts as empty. If getView returns null, nothing is
                // shown.
                when {
                    bankDetail.bankAccHolderName.isNullOrEmpty() ->
                        presenter.getView()
                            ?.showError(presenter.context.getString(R.string.enter_account_holder_name))
                    bankDetail.bankAccNo.isNullOrEmpty() ->
                        presenter.getView()
                            ?.showError(presenter.context.getString(R.string.enter_account_no))
                    bankDetail.accountTypePos == 0 ->
                        presenter.getView()
                            ?.showError(presenter.context.getString(R.string.select_account_type))
                    bankDetail.ifscCode.isNullOrEmpty() ->
                        presenter.getView()
                            ?.showError(presenter.context.getString(R.string.enter_ifsc_code))
                    bankDetail.bankName.isNullOrEmpty() ->
                        presenter.getView()
                            ?.showError(presenter.context.getString(R.string.enter_bank_name))
                    bankDetail.branch.isNullOrEmpty() ->
                        presenter.getView()
                            ?.showError(presenter.context.getString(R.string.enter_branch_name))
                    else -> UpdateBankDetailsTask(presenter, bankDetails).execute()
                }

                // Hide the keyboard if a view has focus
                val view = this.currentFocus
                // The keyboard is hidden after every submit tap, whether the form passed the
                // checks or not.
                if (view != null) {
                    val inputManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(view.windowToken, 0)
                    val imm = view.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
    }

    override fun showLoading() {
        progress.show()
    }

    override fun hideLoading() {
        progress.dismiss()
    }

    /**
     * Errors appear as short toasts, while warnings and success messages appear as dialogs.
     */
    override fun showError(toast: String) {
        makeToast(this, toast)
    }

    override fun showWarning(message: String) {
        val inflater = layoutInflater
        inflater.showErrorDialog(this, message)

    }

    override fun showSuccess(message: String) {
        val inflater = layoutInflater
        // Finishing the activity is tied to the dialog callback, so the screen closes only after
        // the user dismisses the success message.
        inflater.showErrorDialogWithCallback(this, message) {
            finish()
        }
    }


    /**
     * Each resume logs a screen view named "Update Bank Details", tagged with the class's simple
     * name.
     */
    override fun onResume() {
        super.onResume()
        val screenName = UpdateBankDetailsActivity::class.java.simpleName
        App.logScreenView("Update Bank Details", screenName)
    }
}
