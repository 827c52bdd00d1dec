/*
 * Shows the signed-in user's profile on one screen with two tabs: editable basic details and
 * read-only bank details. Setup fills every field from UserSession.getNbcUser(), loads stored
 * photos with Glide, and hides or relabels fields according to the user type. A profile or garage
 * photo is picked through a source dialog; onActivityResult turns the result into a File kept in
 * UserSession.fileUploader, and the zoom dialogs prefer that file over the server image.
 * Submitting checks the edited fields in a fixed order and passes the assembled NbcUser and the
 * presenter to UploadProfileTask. LocationService supplies coordinates and a reverse-geocoded
 * geotag, which is refreshed on every resume.
 */
package com.valbelix.nbcbearing.ui.components.nbc.updateProfile

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.desmond.squarecamera.CameraActivity
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.textfield.TextInputLayout
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.NbcUser
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar
import com.valbelix.nbcbearing.ui.components.nbc.updateBankDetails.UpdateBankDetailsActivity
import com.valbelix.nbcbearing.utils.TouchImageView

import app.common.FileHelper
import app.common.LocationService
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.common.joinAddress
import app.common.makeToast
import app.common.showErrorDialog
import app.common.showErrorDialogWithCallback
import app.mvp.BaseActivity
import app.mvp.MvpPresenter
import app.ui.profileupdate.UpdateProfileView
import app.ui.profileupdate.UploadProfileTask

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.regex.Pattern

import javax.inject.Inject

/**
 * Serves as the MVP view that UpdateProfilePresenter reports success, warnings, errors and loading
 * state to, and as the click listener for the back icon only; every other control gets its own
 * lambda in clearForm.
 */
class UpdateProfileActivity : BaseActivity<UpdateProfileView, Any>(), UpdateProfileView, View.OnClickListener {

    override fun getLayoutResId(): Int = R.layout.activity_update_profile

    /**
     * Filled by the injection in initViews and handed back by createPresenter, so initViews must
     * have run before the presenter is requested.
     */
    @Inject
    lateinit var updateProfilePresenter: UpdateProfilePresenter

    /**
     * Created in clearForm; showLoading and hideLoading throw if they are called before that.
     */
    lateinit var progress: ProgressDialogHelper

    /**
     * Created in clearForm and read again by onResume and submitProfile, so clearForm has to run
     * before either of them.
     */
    lateinit var gpsTracker: LocationService

    override fun initViews() {
        // This is the only place the activity is injected; it sets updateProfilePresenter.
        appComponent.injectUpdateProfile(this)
    }

    /**
     * Builds the whole form from the session user: it sets up the toolbar and helpers, wires the
     * listeners, picks the default tab, fills and locks fields, configures the spinners, and
     * finally resets the session's file uploader.
     */
    override fun clearForm() {
        setSupportActionBar(findViewById(R.id.toolbar_main))
        // Only the middle title is set; the side titles are empty strings.
        findViewById<CustomToolbar>(R.id.customToolbar).setTitles("", getString(R.string.update_profile), "")
        progress = ProgressDialogHelper(this, R.string.please_wait)
        gpsTracker = LocationService(this)
        // Analytics logging is wrapped so that a failing logger cannot stop the form setup.
        try {
            AppEventsLogger.newLogger(this).logEvent("Fetch location")
        }catch (e : Exception){
            e.printStackTrace()
        }

        findViewById<View>(R.id.ivBack).setOnClickListener(this)
        findViewById<View>(R.id.btnSubmit).setOnClickListener { view -> submitProfile(view) }
        findViewById<View>(R.id.llProfilePhoto).setOnClickListener { view -> pickProfilePhoto(view) }
        findViewById<View>(R.id.llGaragePhoto).setOnClickListener { view -> pickGaragePhoto(view) }
        findViewById<View>(R.id.ivProfile).setOnClickListener { view -> showUserPhotoZoom(view) }
        findViewById<View>(R.id.ivGarage).setOnClickListener { view -> showShopPhotoZoom(view) }
        findViewById<View>(R.id.btnUpdateBasicDetails).setOnClickListener { view -> showBasicDetailsTab(view) }
        findViewById<View>(R.id.btnUpdateBankDetails).setOnClickListener { view -> showBankDetailsTab(view) }
        findViewById<View>(R.id.btnEditBankDetails).setOnClickListener { view -> openBankDetailsActivity(view) }
        // The basic details tab starts visible, which matches the state showBasicDetailsTab
        // produces.
        findViewById<ScrollView>(R.id.svBasicDetails).visibility = View.VISIBLE
        findViewById<ScrollView>(R.id.svBankDetails).visibility = View.GONE
        val user = UserSession.getNbcUser()
        findViewById<Button>(R.id.btnUpdateBasicDetails).background = getDrawable(R.drawable.transparent_ripple_blue_tab_active)
        findViewById<Button>(R.id.btnUpdateBankDetails).background = getDrawable(R.drawable.transparent_ripple_blue_tab_inactive)
        // The INT prefix check needs a non-null strUserType, because the !! throws on null. Users
        // of this type get no segment, PAN, ID photo or geotag fields.
        if (user.strUserType!!.startsWith("INT")) {
            findViewById<LinearLayout>(R.id.llSelectDetail).visibility = View.GONE
            findViewById<TextInputLayout>(R.id.tlPanNo).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llPanAadharPhoto).visibility = View.GONE
            findViewById<FrameLayout>(R.id.flGarageSegment).visibility = View.GONE
            findViewById<TextInputLayout>(R.id.tlGeoTagging).visibility = View.GONE
        }
        findViewById<EditText>(R.id.etEditPinCode).setText(user.editPinCode)
        findViewById<EditText>(R.id.etWhatsappNumber).setText(user.whatsAppNumber)
        findViewById<EditText>(R.id.etEmail).setText(user.email)
        findViewById<EditText>(R.id.etGarageAddress).setText(user.garageAddress)
        findViewById<EditText>(R.id.etGeoTagging).setText(user.geoTagging)
        // The bar and the label both show the stored percentage; with 80 the label becomes the
        // profile_completion string, a space, 80, a space and a percent sign.
        findViewById<ProgressBar>(R.id.pb_profile_completion).progress = user.profilePercent
        findViewById<TextView>(R.id.tvProfilePercent).text = getString(R.string.profile_completion) + " " + user.profilePercent + " %"
        // Reverse-geocodes the tracker's current coordinates. A null result leaves the geotag
        // empty and replaces the stored value set just above.
        val myAddress = gpsTracker.reverseGeocode(this, gpsTracker.latitude, gpsTracker.longitude)
        val addrString = myAddress?.joinAddress ?: ""
        findViewById<EditText>(R.id.etGeoTagging).setText(addrString)
        // Each server image URL is a fixed folder prefix plus the file name stored on the user;
        // no_image is shown as the placeholder until Glide loads the image.
        val url = "https://cdn.example/img/app/Profile/" + user.profilePhoto
        Glide.with(this).load(url).placeholder(R.drawable.no_image).into(findViewById<ImageView>(R.id.ivProfile))
        // The url is captured here so that showProfilePhotoZoom can fall back to the server image
        // when no new profile photo has been picked.
        findViewById<ImageView>(R.id.ivProfile).setOnClickListener { view -> showProfilePhotoZoom(url, view) }
        val garageUrl = "https://cdn.example/img/app/Garage/" + user.garagePhoto
        Glide.with(this).load(garageUrl).placeholder(R.drawable.no_image).into(findViewById<ImageView>(R.id.ivGarage))
        findViewById<ImageView>(R.id.ivGarage).setOnClickListener { view -> showGaragePhotoZoom(garageUrl, view) }
        findViewById<EditText>(R.id.etName).setText(user.name)
        // Name, contact number and PAN or Aadhar number are shown but cannot be edited here.
        findViewById<EditText>(R.id.etName).setEnabled(false)
        findViewById<EditText>(R.id.etContactNumber).setText(user.contactNo)
        findViewById<EditText>(R.id.etContactNumber).setEnabled(false)
        findViewById<EditText>(R.id.etBusinessName).setText(user.businessName)
        findViewById<EditText>(R.id.etPanOrAadhar).setText(user.panOrAadharNo)
        findViewById<EditText>(R.id.etPanOrAadhar).setEnabled(false)
        val idCardUrl = "https://cdn.example/img/app/IdCard/" + user.panOrAadharIdPhoto
        Glide.with(this).load(idCardUrl).placeholder(R.drawable.no_image).into(findViewById<ImageView>(R.id.ivPanAadharPhoto))
        findViewById<ImageView>(R.id.ivPanAadharPhoto).setOnClickListener { view -> showPanAadharPhotoZoom(idCardUrl, view) }
        // RET and DIS are matched exactly, unlike the INT prefix check above. Any other type keeps
        // the layout's default hints.
        if (user.strUserType.equals("RET")) {
            findViewById<TextInputLayout>(R.id.tiBusinessName).hint = getString(R.string.business_name)
            findViewById<TextInputLayout>(R.id.tiBusinessAddress).hint = getString(R.string.garage_address)
            findViewById<TextView>(R.id.tvGaragePhoto).hint = getString(R.string.garage_photo)
        } else if (user.strUserType.equals("DIS")) {
            findViewById<TextInputLayout>(R.id.tiBusinessName).hint = getString(R.string.shop_name)
            findViewById<TextInputLayout>(R.id.tiBusinessAddress).hint = getString(R.string.shop_address)
            findViewById<TextView>(R.id.tvGaragePhoto).hint = getString(R.string.shop_photo)
        }
        // Every bank field is filled and disabled. Bank data changes only through
        // btnEditBankDetails.
        findViewById<EditText>(R.id.etAccountHolderName).setText(user.bankDetail.bankAccHolderName)
        findViewById<EditText>(R.id.etAccountHolderName).setEnabled(false)
        findViewById<EditText>(R.id.etAccNo).setText(user.bankDetail.bankAccNo)
        findViewById<EditText>(R.id.etAccNo).setEnabled(false)
        findViewById<EditText>(R.id.etIfscCode).setText(user.bankDetail.ifscCode)
        findViewById<EditText>(R.id.etIfscCode).setEnabled(false)
        findViewById<EditText>(R.id.etBankName).setText(user.bankDetail.bankName)
        findViewById<EditText>(R.id.etBankName).setEnabled(false)
        findViewById<EditText>(R.id.etBranchName).setText(user.bankDetail.branch)
        findViewById<EditText>(R.id.etBranchName).setEnabled(false)
        val passbookUrl = "https://cdn.example/img/app/Cheque/" + user.bankDetail.passBookFrontPhoto
        Glide.with(this).load(passbookUrl).placeholder(R.drawable.no_image).into(findViewById<ImageView>(R.id.ivPassBook))
        findViewById<ImageView>(R.id.ivPassBook).setOnClickListener { view -> showPassbookPhotoZoom(passbookUrl, view) }
        // Prompts once during setup when the tracker reports that location is unavailable;
        // onResume checks again each time.
        if (!gpsTracker.locationAvailable) showLocationDisabledDialog()
        // The same variable is used first for the segment spinner, when there is one, and then for
        // the account type spinner.
        var adapter: ArrayAdapter<String>
        // RET users get the garage segment list and DIS users the shop segment list; any other
        // type leaves spGarageSegment without an adapter.
        if (user.strUserType.equals("RET")) {
            adapter = ArrayAdapter(this,
                R.layout.spinner_list_item,
                resources.getStringArray(R.array.garage_segment)
            )
            adapter.notifyDataSetChanged()
            findViewById<Spinner>(R.id.spGarageSegment).adapter = adapter
            // ArrayAdapter.getPosition returns -1 when the saved segment is not in the resource
            // array.
            findViewById<Spinner>(R.id.spGarageSegment).setSelection(adapter.getPosition(user.garageSegment))
        } else {
            if (user.strUserType.equals("DIS")) {
                adapter =  ArrayAdapter(this,
                    R.layout.spinner_list_item,
                    resources.getStringArray(R.array.shop_segment)
                )
                adapter.notifyDataSetChanged()
                findViewById<Spinner>(R.id.spGarageSegment).adapter = adapter
                findViewById<Spinner>(R.id.spGarageSegment).setSelection(adapter.getPosition(user.garageSegment))
            }
        }
        // The account type list is the same for every user type. The saved type is preselected and
        // the spinner is then disabled.
        adapter = ArrayAdapter(this,
            R.layout.spinner_list_item,
            resources.getStringArray(R.array.account_type)
        )
        adapter.notifyDataSetChanged()
        findViewById<Spinner>(R.id.spAccountType).adapter = adapter
        findViewById<Spinner>(R.id.spAccountType).setSelection(adapter.getPosition(user.bankDetail.accountType))
        findViewById<Spinner>(R.id.spAccountType).isEnabled = false
        // Runs after everything else in setup. From here on, onActivityResult and the zoom methods
        // work with the uploader held in UserSession.
        UserSession.resetFileUploader()
    }

    /**
     * The dialog callback finishes the activity, so a successful update closes the screen once the
     * dialog is answered.
     */
    override fun showSuccess(message: String) {
        showErrorDialogWithCallback(layoutInflater, this@UpdateProfileActivity, message) { finish() }
        try {
            AppEventsLogger.newLogger(this).logEvent("Update Profile")
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Unlike showSuccess, this dialog leaves the activity open.
     */
    override fun showWarning(message: String) {
        showErrorDialog(layoutInflater, this@UpdateProfileActivity, message)
    }

    /**
     * index follows the item order in showPhotoSourceDialog: 0 is the gallery and 1 is the camera.
     * requestCode (2 or 3) is passed through unchanged so that onActivityResult knows which photo
     * to replace.
     */
    private fun onPhotoSourceSelected(requestCode: Int, dialog: DialogInterface, index: Int) {
        if (index == 0) {
            startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode)
        } else if (index == 1) {
            // If the camera permission is missing, this call only asks for it and does not open
            // the camera; the user must choose the camera again after granting it.
            if (checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Permission request code 1 is distinct from the photo request codes 2 and 3.
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.CAMERA),
                    1)
            } else {
                // The camera screen is started with the same requestCode, so its result goes
                // through the same onActivityResult path as a gallery pick.
                val intent = Intent(this, CameraActivity::class.java)
                startActivityForResult(intent, requestCode)
            }
        }
    }

    /**
     * Lists the two sources, gallery first and camera second, and forwards the tapped index
     * together with requestCode.
     */
    fun showPhotoSourceDialog(requestCode: Int) {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.select_action))
            .setItems(arrayOf(getString(R.string.select_from_gallery), getString(R.string.capture_from_camera))) { dialog, which ->
                onPhotoSourceSelected(requestCode, dialog, which)
            }
            .show()
    }

    /**
     * Only RESULT_OK is handled; a cancelled or failed pick changes nothing and does not call
     * super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            // Both sources must return a non-null Intent here. The gallery supplies a content Uri
            // in data.
            var imageUri = data!!.data
            val fileUploader = UserSession.fileUploader
            // With no Uri, the result is read as a camera bitmap under the "data" extra and saved
            // to the media store to obtain a Uri.
            if (imageUri == null) {
                val extras = data.extras
                val imageBitmap = extras?.get("data") as Bitmap
                val bytes = ByteArrayOutputStream()
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                // The picture is titled with the current millisecond count plus ".jpg". The
                // returned string is a content Uri, or null when nothing was stored.
                val path = MediaStore.Images.Media.insertImage(contentResolver, imageBitmap, "" + System.currentTimeMillis() + ".jpg", null)
                // insertImage gives null when the media store refuses the picture.
                imageUri = path?.let { Uri.parse(it) }
            }

            // If path resolution throws or returns null, the result is dropped with a message. No
            // file is stored, the preview is not updated and super is not called.
            var realPath: String? = null
            try {
                // Maps the content Uri to a filesystem path. A null imageUri becomes the string
                // "null" here, and any exception leaves realPath null.
                realPath = FileHelper.getRealPath(this, imageUri.toString())
            }
            catch (e: Exception) {
                // ignored
            }

            if (realPath != null) {
                val photoFile = File(realPath)
                // Request code 2 comes from pickProfilePhoto and replaces the profile preview and
                // userPhotoFile.
                if (requestCode == 2) {
                    val tvProfilePhoto = findViewById<TextView>(R.id.tvProfilePhoto)
                    val fileName = photoFile.name
                    val defaultText = getString(R.string.file)
                    // Falls back to the default text when the file has no usable name
                    tvProfilePhoto.text = if (!fileName.isNullOrEmpty() && fileName != "null") fileName else defaultText
                    Glide.with(this).load(imageUri).into(findViewById<ImageView>(R.id.ivProfile))
                    // Once this is set, both profile zoom methods show the local file instead of
                    // the server image.
                    fileUploader.userPhotoFile = photoFile
                }

                // Request code 3 comes from pickGaragePhoto. The two checks are independent, and
                // any other code still reaches the write-back below without changing a photo.
                if (requestCode == 3) {
                    val tvGaragePhoto = findViewById<TextView>(R.id.tvGaragePhoto)
                    val fileName = photoFile.name
                    val defaultText = getString(R.string.file)
                    tvGaragePhoto.text = if (!fileName.isNullOrEmpty() && fileName != "null") fileName else defaultText
                    Glide.with(this).load(imageUri).into(findViewById<ImageView>(R.id.ivGarage))
                    fileUploader.shopPhotoFile = photoFile
                }

                // Writes the uploader back to the session, which is where the zoom methods read it
                // from.
                UserSession.fileUploader = fileUploader
                super.onActivityResult(requestCode, resultCode, data)
            } else {
                // Reached when the path could not be resolved; the picked image is discarded and
                // only a toast is shown.
                showError(getString(R.string.something_wrong))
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
     * Returns the injected instance rather than creating a new one.
     */
    override fun createPresenter(): MvpPresenter<UpdateProfileView> {
        return updateProfilePresenter
    }

    override fun showError(toast: String) {
        // Shows the toast with the helper's default duration
        makeToast(this, toast)
    }

    /**
     * Only the back icon is registered with this listener; clicks on any other view are ignored.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.ivBack) onBackPressed()
    }

    private fun pickProfilePhoto(view: View) {
        // Request code 2 marks the profile photo in onActivityResult.
        showPhotoSourceDialog(2)
    }

    private fun pickGaragePhoto(view: View) {
        // Request code 3 marks the garage or shop photo in onActivityResult.
        showPhotoSourceDialog(3)
    }

    /**
     * A picked profile file takes priority: it is put back into ivProfile and shown in a closable
     * zoom dialog. Without one, the dialog loads url from the server.
     */
    private fun showProfilePhotoZoom(url: String, view: View) {
        val profileFile = UserSession.fileUploader.userPhotoFile
        if (profileFile != null) {
            // From Android N onward the Uri is parsed from the plain path string; on older
            // versions a file Uri is built from the File.
            findViewById<ImageView>(R.id.ivProfile).setImageURI(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Uri.parse(profileFile.toString()) else Uri.fromFile(profileFile))
            val zoomDialog = Dialog(this)
            // The transparent inset leaves a 55-pixel margin around the zoomed image inside the
            // full-screen window.
            zoomDialog.window!!.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 55))
            // Android requires window features to be requested before setContentView, so these two
            // calls must stay in this order.
            zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            zoomDialog.setContentView(R.layout.dilog_image_zoom)
            // The cast only works if the dilog_image_zoom layout declares ivOrderImage as a
            // TouchImageView.
            val ivOrderImage = zoomDialog.findViewById<View>(R.id.ivOrderImage) as TouchImageView
            ivOrderImage.setImageURI(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Uri.parse(profileFile.toString()) else Uri.fromFile(profileFile))
            zoomDialog.show()
            // Only the local-file branch sets outside-touch and back cancellation explicitly; the
            // url branch keeps the Dialog defaults.
            zoomDialog.setCanceledOnTouchOutside(true)
            zoomDialog.setCancelable(true)
            // The window is sized to fill the screen once the dialog is showing.
            zoomDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            val urlDialog = Dialog(this)
            urlDialog.window!!.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 55))
            urlDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            urlDialog.setContentView(R.layout.dilog_image_zoom)
            val ivOrderImage = urlDialog.findViewById<View>(R.id.ivOrderImage) as TouchImageView
            Glide.with(this).load(url).placeholder(R.drawable.no_image).into(ivOrderImage)
            urlDialog.show()
            urlDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Shows the zoom only when a profile photo has been picked in this session; otherwise the tap
     * does nothing.
     */
    private fun showUserPhotoZoom(view: View) {
        val profileFile = UserSession.fileUploader.userPhotoFile
        if (profileFile != null) {
            val zoomDialog = Dialog(this)
            zoomDialog.window!!.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 55))
            zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            zoomDialog.setContentView(R.layout.dilog_image_zoom)
            val ivOrderImage = zoomDialog.findViewById<View>(R.id.ivOrderImage) as TouchImageView
            ivOrderImage.setImageURI(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Uri.parse(profileFile.toString()) else Uri.fromFile(profileFile))
            zoomDialog.show()
            zoomDialog.setCanceledOnTouchOutside(true)
            zoomDialog.setCancelable(true)
            zoomDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * A picked garage or shop photo wins over garageUrl and is also put back into ivGarage. With no
     * picked file, the server image is loaded into the dialog.
     */
    private fun showGaragePhotoZoom(garageUrl: String, view: View) {
        // shopPhotoFile is the field that onActivityResult fills for request code 3.
        val garagePhotoFile = UserSession.fileUploader.shopPhotoFile
        if (garagePhotoFile != null) {
            findViewById<ImageView>(R.id.ivGarage).setImageURI(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Uri.parse(garagePhotoFile.toString()) else Uri.fromFile(garagePhotoFile))
            val zoomDialog = Dialog(this)
            zoomDialog.window!!.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 55))
            zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            zoomDialog.setContentView(R.layout.dilog_image_zoom)
            val ivOrderImage = zoomDialog.findViewById<View>(R.id.ivOrderImage) as TouchImageView
            ivOrderImage.setImageURI(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Uri.parse(garagePhotoFile.toString()) else Uri.fromFile(garagePhotoFile))
            zoomDialog.show()
            zoomDialog.setCanceledOnTouchOutside(true)
            zoomDialog.setCancelable(true)
            zoomDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            val zoomDialog = Dialog(this)
            zoomDialog.window!!.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 55))
            zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            zoomDialog.setContentView(R.layout.dilog_image_zoom)
            val ivOrderImage = zoomDialog.findViewById<View>(R.id.ivOrderImage) as TouchImageView
            Glide.with(this).load(garageUrl).placeholder(R.drawable.no_image).into(ivOrderImage)
            zoomDialog.show()
            zoomDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * The garage counterpart of showUserPhotoZoom: it shows the picked shop file if there is one
     * and does nothing otherwise.
     */
    private fun showShopPhotoZoom(view: View) {
        val garagePhotoFile = UserSession.fileUploader.shopPhotoFile
        if (garagePhotoFile != null) {
            val zoomDialog = Dialog(this)
            zoomDialog.window!!.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 55))
            zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            zoomDialog.setContentView(R.layout.dilog_image_zoom)
            val ivOrderImage = zoomDialog.findViewById<View>(R.id.ivOrderImage) as TouchImageView
            ivOrderImage.setImageURI(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Uri.parse(garagePhotoFile.toString()) else Uri.fromFile(garagePhotoFile))
            zoomDialog.show()
            zoomDialog.setCanceledOnTouchOutside(true)
            zoomDialog.setCancelable(true)
            zoomDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Always loads the server image, because the passbook photo is never picked on this screen.
     */
    private fun showPassbookPhotoZoom(passbookUrl: String, view: View) {
        val zoomDialog = Dialog(this)
        zoomDialog.window!!.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 55))
        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        zoomDialog.setContentView(R.layout.dilog_image_zoom)
        val ivOrderImage = zoomDialog.findViewById<View>(R.id.ivOrderImage) as TouchImageView
        Glide.with(this).load(passbookUrl).placeholder(R.drawable.no_image).into(ivOrderImage)
        zoomDialog.show()
        zoomDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Always loads the stored ID card image from url; this screen has no local replacement for it.
     */
    private fun showPanAadharPhotoZoom(url: String, view: View) {
        val zoomDialog = Dialog(this)
        zoomDialog.window!!.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 55))
        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        zoomDialog.setContentView(R.layout.dilog_image_zoom)
        val ivOrderImage = zoomDialog.findViewById<View>(R.id.ivOrderImage) as TouchImageView
        Glide.with(this).load(url).placeholder(R.drawable.no_image).into(ivOrderImage)
        zoomDialog.show()
        zoomDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Builds a new NbcUser that holds only the user type, the edited fields, the stored photo
     * names and the current coordinates, then validates it. Picked photo files are not put on this
     * object; they stay in UserSession.fileUploader.
     */
    private fun submitProfile(view: View) {
        val userObj = NbcUser()
        val user = UserSession.getNbcUser()
        val profileFile = user.profilePhoto
        val garageFile = user.garagePhoto
        userObj.strUserType = user.strUserType
        userObj.editPinCode = findViewById<EditText>(R.id.etEditPinCode).text.toString()
        userObj.whatsAppNumber = findViewById<EditText>(R.id.etWhatsappNumber).text.toString()
        userObj.email = findViewById<EditText>(R.id.etEmail).text.toString()
        // INT users have no segment spinner, so the segment fields are left at the NbcUser
        // defaults.
        if (!user.strUserType!!.startsWith("INT")) {
            userObj.garageSegment = findViewById<Spinner>(R.id.spGarageSegment).selectedItem.toString()
            userObj.garageSegmentPos = findViewById<Spinner>(R.id.spGarageSegment).selectedItemPosition
        }
        userObj.garageAddress = findViewById<EditText>(R.id.etGarageAddress).text.toString()
        userObj.geoTagging = findViewById<EditText>(R.id.etGeoTagging).text.toString()
        // The photo names come from the session user, not from any photo picked in this session.
        userObj.profilePhoto = profileFile
        userObj.garagePhoto = garageFile
        // The coordinates are read from the tracker at submit time and stored as strings.
        userObj.lattitude = gpsTracker.latitude.toString()
        userObj.longitude = gpsTracker.longitude.toString()
        // Trimmed, so a name made only of spaces counts as empty in the business name check below.
        userObj.businessName = findViewById<EditText>(R.id.etBusinessName).text.toString().trim()

        // Validate the entered details; upload only when everything is valid
        val presenter = updateProfilePresenter
        val pinCode = userObj.editPinCode
        val whatsAppNumber = userObj.whatsAppNumber
        val email = userObj.email
        val garageSegmentPos = userObj.garageSegmentPos
        val businessName = userObj.businessName
        // The first failing check supplies the message. Optional fields are checked only when they
        // are not empty; the upload starts only after every earlier branch has passed and the
        // business name is present.
        val message = when {
            // A PIN code must be six digits with no leading zero: "110001" passes, while "011001"
            // or "11001" fails.
            !pinCode.isNullOrEmpty() && !Pattern.compile("^[1-9][0-9]{5}$").matcher(pinCode.uppercase()).matches() ->
                presenter.context.getString(R.string.enter_valid_pincode)
            // A WhatsApp number must be ten digits starting with 3 to 9: "9876543210" passes,
            // while "2876543210" fails.
            !whatsAppNumber.isNullOrEmpty() && !Pattern.compile("^[3-9][0-9]{9}$").matcher(whatsAppNumber.uppercase()).matches() ->
                presenter.context.getString(R.string.enter_valid_mobileNo)
            !email.isNullOrEmpty() && !Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$").matcher(email).matches() ->
                presenter.context.getString(R.string.enter_valid_mail)
            // Position 0 is the first entry of the segment list; for RET and DIS users it is
            // treated as no segment selected.
            garageSegmentPos == 0 && userObj.strUserType == "RET" ->
                presenter.context.getString(R.string.select_garage_segment)
            garageSegmentPos == 0 && userObj.strUserType == "DIS" ->
                presenter.context.getString(R.string.select_shop_segment)
            !businessName.isNullOrEmpty() -> {
                // The return skips the error display below, so a successful validation shows no
                // message here.
                UploadProfileTask(presenter, userObj).execute()
                return
            }
            else -> presenter.context.getString(R.string.enter_business_name)
        }
        // The message goes through the presenter's view reference; when that view is null, nothing
        // is shown.
        presenter.view?.showError(message)
    }

    /**
     * Shows the basic details panel and marks its button as the active tab.
     */
    private fun showBasicDetailsTab(view: View) {
        findViewById<ScrollView>(R.id.svBasicDetails).visibility = View.VISIBLE
        findViewById<ScrollView>(R.id.svBankDetails).visibility = View.GONE
        findViewById<Button>(R.id.btnUpdateBasicDetails).background = getDrawable(R.drawable.transparent_ripple_blue_tab_active)
        findViewById<Button>(R.id.btnUpdateBankDetails).background = getDrawable(R.drawable.transparent_ripple_blue_tab_inactive)
    }

    /**
     * Shows the read-only bank panel and marks its button as the active tab.
     */
    private fun showBankDetailsTab(view: View) {
        findViewById<ScrollView>(R.id.svBasicDetails).visibility = View.GONE
        findViewById<ScrollView>(R.id.svBankDetails).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnUpdateBasicDetails).background = getDrawable(R.drawable.transparent_ripple_blue_tab_inactive)
        findViewById<Button>(R.id.btnUpdateBankDetails).background = getDrawable(R.drawable.transparent_ripple_blue_tab_active)
    }

    private fun openBankDetailsActivity(view: View) {
        val intent = Intent(this, UpdateBankDetailsActivity::class.java)
        // Android delivers a result only for request codes of zero or more, so this -1 launch
        // never reaches onActivityResult.
        startActivityForResult(intent, -1, null)
    }

    /**
     * Checks location again and recomputes the geotag on every resume, so returning from location
     * settings refreshes the address.
     */
    override fun onResume() {
        super.onResume()
        if (!gpsTracker.locationAvailable) showLocationDisabledDialog()
        val myAddress = gpsTracker.reverseGeocode(this, gpsTracker.latitude, gpsTracker.longitude)
        val addrString = myAddress?.joinAddress ?: ""
        findViewById<EditText>(R.id.etGeoTagging).setText(addrString)
        // Reports this screen to analytics under the class's simple name.
        App.logScreenView("Update Profile", UpdateProfileActivity::class.java.simpleName)
    }

    /**
     * Not cancelable, so it closes only through its Enable or Cancel button.
     */
    fun showLocationDisabledDialog() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.location_is_disabled))
            .setPositiveButton(getString(R.string.enable)) { dialog: DialogInterface, id: Int -> openLocationSettings(dialog, id) }
            .setNegativeButton(getString(R.string.cancel), { dialog: DialogInterface, id: Int -> dismissDialog(dialog, id) })
            .setCancelable(false)
            .show()
    }

    private fun dismissDialog(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    /**
     * Opens the system location settings. The geotag is updated by onResume when the user comes
     * back.
     */
    private fun openLocationSettings(dialog: DialogInterface, id: Int) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivity(intent)
    }
}
