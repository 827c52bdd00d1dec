/*
 * Collects a grievance text and up to five photos, then uploads them. Each photo slot opens a
 * gallery-or-camera dialog, and the slot's request code (14 to 18) is carried through to
 * onActivityResult. That method turns the returned image into a file path, stores the File in the
 * matching field of UserSession.fileUploader and previews the image with Glide. Submit checks that
 * the text is not blank and then runs GrievancesUploadTask with the presenter, which drives
 * showLoading, hideLoading and showSubmitted through GrievancesView.
 */
package com.valbelix.nbcbearing.ui.components.nbc.submitGrievances

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import app.common.FileHelper
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.common.showErrorDialogWithCallback
import app.ui.grievances.GrievancesUploadTask
import app.ui.grievances.GrievancesView
import app.mvp.BaseActivity
import com.bumptech.glide.Glide
import com.desmond.squarecamera.CameraActivity
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.Grievances
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar
import java.io.ByteArrayOutputStream
import java.io.File

class SubmitGrievancesActivity : BaseActivity<GrievancesView, SubmitGrievancesPresenter>(), GrievancesView {
    /**
     * Injected in initViews, returned from createPresenter and handed to every
     * GrievancesUploadTask.
     */
    lateinit var submitGrievancesPresenter: SubmitGrievancesPresenter
    /**
     * Set in setUpViews; calling showLoading or hideLoading before that throws, because the
     * property is lateinit.
     */
    lateinit var progress: ProgressDialogHelper

    override fun initViews() {
        appComponent.injectSubmitGrievances(this)
    }

    override fun setUpViews() {
        progress = ProgressDialogHelper(this, R.string.please_wait)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_main))
        findViewById<CustomToolbar>(R.id.customToolbar).setup(
            leftButtonText = "",
            screenTitle = getString(R.string.submit_grievances),
            rightButtonText = ""
        )

        // Runs before any slot can be tapped, so each photo stored later goes into the uploader in
        // the state this call leaves it.
        UserSession.resetFileUploader()

        //CAPTURED IMAGES
        findViewById<ImageView>(R.id.ivImage1).setOnClickListener {
            onImage1Clicked(it)
        }

        findViewById<ImageView>(R.id.ivImage2).setOnClickListener {
            onImage2Clicked(it)
        }

        findViewById<ImageView>(R.id.ivImage3).setOnClickListener {
            onImage3Clicked(it)
        }

        findViewById<ImageView>(R.id.ivImage4).setOnClickListener {
            onImage4Clicked(it)
        }

        findViewById<ImageView>(R.id.ivImage5).setOnClickListener {
            onImage5Clicked(it)
        }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackClicked(it) }
        findViewById<Button>(R.id.btnSubmit).setOnClickListener { onSubmitClicked(it) }
    }

    /**
     * Errors and plain messages look the same: a long toast centred on screen.
     */
    override fun showError(message: String) = showToast(message)

    override fun showToast(message: String) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    // Request codes 14 to 18 stand for the five photo slots
    fun onImage1Clicked(view: View) {
        showImagePickerDialog(14)
    }

    fun onImage2Clicked(view: View) {
        showImagePickerDialog(15)
    }

    fun onImage3Clicked(view: View) {
        showImagePickerDialog(16)
    }

    fun onImage4Clicked(view: View) {
        showImagePickerDialog(17)
    }

    fun onImage5Clicked(view: View) {
        showImagePickerDialog(18)
    }

    fun handleImageSourceChoice(
        requestCode: Int,
        dialog: DialogInterface,
        which: Int
    ) {
        // which is the tapped item's index in the array built in showImagePickerDialog: 0 is
        // gallery and 1 is camera.
        when (which) {
            0 -> {
                val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(galleryIntent, requestCode)

            }
            1 -> {
                // Without the permission, this tap only requests it (request code 1) and opens no
                // camera, so the user must tap the slot again after granting.
                if (checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    val intent = Intent(this, CameraActivity::class.java)
                    startActivityForResult(intent, requestCode)
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.CAMERA),
                        1
                    )
                }
            }
        }
    }

    fun showImagePickerDialog(requestCode: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.select_action))
        // The lambda keeps the slot's requestCode, so the chosen source's result comes back tagged
        // with that slot.
        builder.setItems(
            arrayOf(
                getString(R.string.select_from_gallery),
                getString(R.string.capture_from_camera)
            )
        ) { dialog, which ->
            handleImageSourceChoice(
                requestCode,
                dialog,
                which
            )
        }
        builder.show()
    }

    override fun showSubmitted(msg: String) {
        // Finishing in the callback closes the form only after the user dismisses the message.
        showErrorDialogWithCallback(layoutInflater, this, msg) {
            finish()
        }
    }

    override fun showLoading() {
        progress.show()
    }

    override fun hideLoading() {
        progress.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // This is the same object that is written back to the session at the end of the method.
        val fileUploader = UserSession.fileUploader

        // A cancelled pick keeps the slot's earlier file and preview unchanged.
        if(resultCode != Activity.RESULT_OK) {
            return
        }

        // A gallery pick returns its image URI in data; the camera path here returns none.
        var selectedImageUri: Uri? = data!!.data
        var bitmap: Bitmap? = null
        var filePath: String? = null

        if (selectedImageUri == null) {
            // The camera result carries only a bitmap, so it is stored in the gallery to get a URI
            val extras = data.extras
            // The cast throws if the result has no "data" bitmap.
            bitmap = extras?.get("data") as Bitmap

            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            // insertImage saves the bitmap to the gallery under a name built from the current
            // milliseconds and returns the new entry's URI as a string.
            val path = MediaStore.Images.Media.insertImage(
                contentResolver, bitmap, "${System.currentTimeMillis()}.jpg", null
            )
            selectedImageUri = Uri.parse(path)
        }

        try {
            // If converting the URI to a path throws, only a camera result can fall back to saving
            // its bitmap directly; a failing gallery pick leaves filePath null.
            filePath = FileHelper.getPath(this, selectedImageUri!!.toString())
        } catch (e: Exception) {
            if (bitmap != null) {
                filePath = FileHelper.saveBitmap(bitmap, this)
            }
        }

        // This early return also skips super.onActivityResult; the user is told the photo was not
        // taken.
        if (filePath == null) {
            showToast(getString(R.string.something_wrong))
            return
        }

        val file =  File(filePath)

        // The request code picks the slot. For example, 16 stores the file as photo 3 and previews
        // it in ivImage3; any other code stores nothing and changes no preview.
        when (requestCode) {
            14 -> {
                fileUploader.grievancesPhoto1File = file

                val requestBuilder = Glide.with(this).asDrawable()
                requestBuilder.load(selectedImageUri)
                requestBuilder.into(findViewById<ImageView>(R.id.ivImage1))
            }
            15 -> {
                fileUploader.grievancesPhoto2File = file

                val requestBuilder = Glide.with(this).asDrawable()
                requestBuilder.load(selectedImageUri)
                requestBuilder.into(findViewById<ImageView>(R.id.ivImage2))
            }
            16 -> {
                fileUploader.grievancesPhoto3File = file

                val requestBuilder = Glide.with(this).asDrawable()
                requestBuilder.load(selectedImageUri)
                requestBuilder.into(findViewById<ImageView>(R.id.ivImage3))
            }
            17 -> {
                fileUploader.grievancesPhoto4File = file

                val requestBuilder = Glide.with(this).asDrawable()
                requestBuilder.load(selectedImageUri)
                requestBuilder.into(findViewById<ImageView>(R.id.ivImage4))
            }
            18 -> {
                fileUploader.grievancesPhoto5File = file

                val requestBuilder = Glide.with(this).asDrawable()
                requestBuilder.load(selectedImageUri)
                requestBuilder.into(findViewById<ImageView>(R.id.ivImage5))
            }
        }

        // Stores the uploader in the session again so the new photo file is kept there.
        UserSession.fileUploader = fileUploader

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, including the return from the gallery or the camera.
        App.logScreenView(
            "Submit Grievances",
            SubmitGrievancesActivity::class.java.simpleName
        )
    }

    override fun createPresenter() = submitGrievancesPresenter

    //BUTTONS

    fun onBackClicked(view: View) {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back handling.
        onBackPressedDispatcher.onBackPressed()
    }

    fun onSubmitClicked(view: View) {
        // Trimming makes whitespace-only input count as empty, so it is rejected below.
        val grievanceText = findViewById<EditText>(R.id.etGrievances).text.toString().trim()

        if (grievanceText.isEmpty()) {
            showToast(this.getString(R.string.enter_your_input))
        } else {
            val grievances = Grievances()
            grievances.grievanceInput = grievanceText
            // The model carries only the text, and the presenter lets the task report loading and
            // the result back to this view.
            GrievancesUploadTask(submitGrievancesPresenter, grievances).execute()
        }
    }

    override fun getLayoutResId() = R.layout.activity_submit_greivances
}
