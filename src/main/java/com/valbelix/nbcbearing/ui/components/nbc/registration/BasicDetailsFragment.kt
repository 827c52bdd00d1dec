/*
 * Collects the basic registration details for a user of type RET or DIS, checks them, and then
 * offers to register at once or to go on to redemption details. initViews wires the submit button,
 * the ID proof photo picker, the segment spinner and the field hints from
 * RegistrationData.userType. onClick builds an NbcUser from the fields and runs an ordered chain
 * of checks. A picked or captured photo comes back through onActivityResult, which resolves it to
 * a file and hands it to the shared RegistrationData.fileUploader, whose front ID proof file the
 * submit check then requires. Passing data is kept in RegistrationData.nbcUser, and the dialog's
 * Add Later path starts a RegistrationTask with it.
 */
package com.valbelix.nbcbearing.ui.components.nbc.registration

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.desmond.squarecamera.CameraActivity
import com.google.android.material.textfield.TextInputLayout
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.BankDetail
import com.valbelix.nbcbearing.models.NbcUser
import app.mvp.BaseFragment
import com.valbelix.nbcbearing.ui.base.BasePresenter
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar
import com.valbelix.nbcbearing.utils.DialogUtils
import app.common.FileHelper
import app.common.ProgressDialogHelper
import app.common.makeToast
import app.common.replaceFragment
import app.common.setVisible
import app.common.showErrorDialog
import app.ui.registration.RegistrationTask
import app.ui.registration.RegistrationView
import com.valbelix.nbcbearing.utils.RegistrationData

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale
import java.util.regex.Pattern

import javax.inject.Inject

/**
 * Acts as the RegistrationView for this step, so presenter callbacks for progress, toasts,
 * messages and the redemption dialog land here; setBankDetails and setUserDetails do nothing in
 * this fragment.
 */
class BasicDetailsFragment : BaseFragment<RegistrationView, Any>(),
    RegistrationView, View.OnClickListener {

    /**
     * Filled by injectDependencies at the start of initViews, and also the value createPresenter
     * returns.
     */
    @Inject
    lateinit var registrationPresenter: RegistrationPresenter

    /**
     * Created in initViews; because the property is lateinit, showProgress and hideProgress throw
     * if they run before that.
     */
    lateinit var progress: ProgressDialogHelper

    override fun setBankDetails(detail: BankDetail) {
    }

    override fun initViews() {
        injectDependencies()
        progress = ProgressDialogHelper(context, R.string.please_wait)
        (view?.findViewById<View>(R.id.btnSubmit) as Button).setOnClickListener(this)
        (view?.findViewById<View>(R.id.llIdProofPhoto) as LinearLayout).setOnClickListener {
            // Offers two actions: index 0 opens the gallery picker and index 1 the camera. Both
            // use request code 1, the only code onActivityResult acts on.
            val builder = AlertDialog.Builder(context)
            builder.setTitle(getString(R.string.select_action))
            builder.setItems(
                arrayOf(getString(R.string.select_from_gallery), getString(R.string.capture_from_camera))
            ) { _, which ->
                if (which == 0) {
                    startActivityForResult(
                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1
                    )
                } else if (which == 1) {
                    val permissionContext = activity!!
                    // The camera launches only when CAMERA permission is already granted;
                    // otherwise the permission is requested, also with code 1, and no camera opens
                    // in this pass.
                    if (permissionContext.checkCallingOrSelfPermission(Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        startActivityForResult(Intent(activity!!, CameraActivity::class.java), 1)
                    } else {
                        ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CAMERA), 1)
                    }
                }
            }
            builder.show()
        }

        // The user type picks the segment list: RET gets garage segments and DIS gets shop
        // segments, while any other value leaves the spinner without an adapter.
        val userType = RegistrationData.userType
        if (userType == "RET") {
            val stringArray = resources.getStringArray(R.array.garage_segment)
            val adapter = ArrayAdapter(context!!, R.layout.spinner_list_item, stringArray)
            adapter.notifyDataSetChanged()
            (view?.findViewById<View>(R.id.spGarageSegment) as Spinner).adapter = adapter
        } else if (userType == "DIS") {
            val stringArray = resources.getStringArray(R.array.shop_segment)
            val adapter = ArrayAdapter(context!!, R.layout.spinner_list_item, stringArray)
            adapter.notifyDataSetChanged()
            (view?.findViewById<View>(R.id.spGarageSegment) as Spinner).adapter = adapter
        }

        // The same type split sets the labels: RET sees business wording and DIS sees shop
        // wording, and only DIS reveals the email field.
        val hintUserType = RegistrationData.userType
        if (hintUserType == "RET") {
            (view?.findViewById<View>(R.id.tiBusinessName) as TextInputLayout).hint =
                getString(R.string.business_name)
            (view?.findViewById<View>(R.id.tiBusinessNamePincode) as TextInputLayout).hint =
                getString(R.string.business_name_pin_code)
        } else if (hintUserType == "DIS") {
            (view?.findViewById<View>(R.id.tiBusinessName) as TextInputLayout).hint =
                getString(R.string.shop_name)
            (view?.findViewById<View>(R.id.tiBusinessNamePincode) as TextInputLayout).hint =
                getString(R.string.shop_name_pin_code)
            val emailLayout = view?.findViewById<View>(R.id.emailLayout)!!
            emailLayout.setVisible(true)
        }

        (activity as RegistrationActivity).findViewById<CustomToolbar>(R.id.customToolbar).visibility =
            View.VISIBLE
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btnSubmit) {
            val presenter = registrationPresenter
            val user = NbcUser()
            user.strUserType = RegistrationData.userType
            // Every text field is trimmed, so input made only of spaces counts as empty in the
            // checks below.
            user.name = (view?.findViewById<View>(R.id.etName) as EditText).text.toString().trim()
            user.contactNo = (view?.findViewById<View>(R.id.etContactNumber) as EditText).text.toString().trim()
            user.businessName = (view?.findViewById<View>(R.id.etBusinessName) as EditText).text.toString().trim()
            user.businessPinCode =
                (view?.findViewById<View>(R.id.etBusinessNamePincode) as EditText).text.toString().trim()
            user.garageSegment =
                (view?.findViewById<View>(R.id.spGarageSegment) as Spinner).selectedItem.toString().trim()
            // The position is kept alongside the text so the checks can treat position 0 as no
            // segment chosen.
            user.garageSegmentPos = (view?.findViewById<View>(R.id.spGarageSegment) as Spinner).selectedItemPosition
            user.panOrAadharNo = (view?.findViewById<View>(R.id.etPanOrAadhar) as EditText).text.toString().trim()
            user.referralCode = (view?.findViewById<View>(R.id.etReferralCode) as EditText).text.toString().trim()
            user.email = (view?.findViewById<View>(R.id.etEmail) as EditText).text.toString().trim()

            // Validate the entered details; the first failing check decides the message shown
            val errorMessage: String? = when {
                user.name.isNullOrEmpty() ->
                    presenter.context.getString(R.string.enter_your_name)
                user.contactNo.isNullOrEmpty() ->
                    presenter.context.getString(R.string.enter_contact_no)
                // The contact number must be exactly ten digits with the first from 3 to 9; for
                // example 9876543210 passes, while 2876543210 or a nine-digit entry fails.
                !Pattern.compile("^[3-9][0-9]{9}$")
                    .matcher(user.contactNo!!.uppercase(Locale.getDefault())).matches() ->
                    presenter.context.getString(R.string.enter_valid_mobileNo)
                // Email is optional: an empty value skips this check, and only a non-empty one
                // must match the address pattern, for any user type.
                !user.email.isNullOrEmpty() &&
                        !Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$")
                            .matcher(user.email!!).matches() ->
                    presenter.context.getString(R.string.enter_valid_mail)
                // These checks depend on the type, so for a type other than RET or DIS an empty
                // business name is not caught here; the same holds for segment position 0 below.
                user.businessName.isNullOrEmpty() && user.strUserType == "RET" ->
                    presenter.context.getString(R.string.enter_business_name)
                user.businessName.isNullOrEmpty() && user.strUserType == "DIS" ->
                    presenter.context.getString(R.string.enter_shop_name)
                user.businessPinCode.isNullOrEmpty() ->
                    presenter.context.getString(R.string.enter_pincode)
                // The pin code must be six digits not starting with 0; for example 400001 passes
                // and 040001 fails.
                !Pattern.compile("^[1-9][0-9]{5}$")
                    .matcher(user.businessPinCode!!.uppercase(Locale.getDefault())).matches() ->
                    presenter.context.getString(R.string.enter_valid_pincode)
                user.garageSegmentPos == 0 && user.strUserType == "RET" ->
                    presenter.context.getString(R.string.select_garage_segment)
                user.garageSegmentPos == 0 && user.strUserType == "DIS" ->
                    presenter.context.getString(R.string.select_shop_segment)
                user.panOrAadharNo.isNullOrEmpty() ->
                    presenter.context.getString(R.string.enter_pan_or_aadhar)
                // Accepts either five letters, four digits and a letter, or twelve digits whose
                // first is 2 to 9. The input is uppercased first, so abcde1234f becomes ABCDE1234F
                // and passes. matches() requires the whole string to fit even though the first
                // pattern has no anchors.
                !(Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}")
                    .matcher(user.panOrAadharNo!!.uppercase(Locale.getDefault())).matches() ||
                        Pattern.compile("^[2-9]{1}[0-9]{3}[0-9]{4}[0-9]{4}$")
                            .matcher(user.panOrAadharNo!!.uppercase(Locale.getDefault())).matches()) ->
                    presenter.context.getString(R.string.please_enter_valid_pan_or_aadhar_no)
                // Last check: a front ID proof file must be set on the shared uploader, the same
                // one onActivityResult gives the picked photo.
                RegistrationData.fileUploader.idProofFileFront == null ->
                    presenter.context.getString(R.string.capture_pan_or_aadhar_photo)
                else -> null
            }

            // Only validated data is stored in RegistrationData.nbcUser, the value the Add Later
            // button registers with.
            if (errorMessage == null) {
                RegistrationData.nbcUser = user
                presenter.getView()?.showAddRedemptionDetailsDialog()
            } else {
                // Messages go through the presenter's attached view; with no view attached,
                // nothing is shown.
                presenter.getView()?.showToast(errorMessage)
            }
        }
    }

    override fun setUserDetails(user: NbcUser) {
    }

    override fun createPresenter(): BasePresenter<RegistrationView> = registrationPresenter

    /**
     * Turns a gallery or camera result into a file for the uploader and a preview image; a result
     * other than RESULT_OK returns before anything changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uploader = RegistrationData.fileUploader
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        var photoUri = data!!.data
        val bitmap: Bitmap?
        if (photoUri == null) {
            // The camera may return only a bitmap; store it in the gallery to get a Uri for it
            bitmap = data.extras?.get("data") as Bitmap
            val inContext = activity!!
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            // The returned string is parsed as the photo Uri, so the rest of the method treats
            // both sources alike; the image title is the current time in milliseconds followed by
            // .jpg.
            val path = MediaStore.Images.Media.insertImage(
                inContext.contentResolver, bitmap, "" + System.currentTimeMillis() + ".jpg", null
            )
            photoUri = Uri.parse(path)
        } else {
            bitmap = null
        }

        // If resolving the Uri throws, a captured bitmap is written to a file instead; a gallery
        // pick has no bitmap, so the path is null and the method stops.
        val filePath: String? = try {
            FileHelper.getPathFromUri(activity!!, photoUri.toString())
        } catch (e: Exception) {
            if (bitmap != null) {
                FileHelper.saveBitmapToFile(bitmap, context!!)
            } else {
                null
            }
        }
        if (filePath == null) {
            return
        }

        val file = File(filePath)
        // Only request code 1 updates the ID proof file, label and preview, and both picker
        // options use that code.
        if (requestCode == 1) {
            uploader.setIdProofFile(file)
            val tvIdProofPhoto = view?.findViewById<View>(R.id.tvIdProofPhoto)!! as TextView
            val name: CharSequence? = file.name
            val defaultString = getString(R.string.file)
            // Falls back to the generic file label when the name is empty or is the literal text
            // null.
            if (!name.isNullOrEmpty() && name != "null") {
                tvIdProofPhoto.text = name
            } else {
                tvIdProofPhoto.text = defaultString
            }
            // The preview loads from the Uri, not from the resolved file.
            Glide.with(activity!!).load(photoUri)
                .into(view?.findViewById<View>(R.id.ivIdProofPhoto) as ImageView)
        }
        // Writes the uploader back to the shared registration data after any change made above.
        RegistrationData.fileUploader = uploader
    }

    override fun showError(error: String?) {
        // A null error is shown as an empty message.
        showErrorDialog(this, error ?: "")
    }

    override fun showMsgAndShowLoginOnClose(message: String) {
        // Closing the message finishes the whole registration activity, not only this fragment.
        DialogUtils.showMessageWithCloseAction(layoutInflater, activity!!, message) {
            (activity as RegistrationActivity).finish()
        }
    }

    /**
     * Asks whether to add redemption details now or later. Cancelling or tapping outside only
     * closes the dialog, and the validated user stays stored.
     */
    override fun showAddRedemptionDetailsDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(activity!!)
        val dialogView = layoutInflater.inflate(R.layout.dialog_add_later_redemption_detail, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        // Replaces the default window background with a transparent one, inset on every side.
        val background = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 55)
        dialog.window!!.setBackgroundDrawable(background)
        // The no-title feature is requested here because it has to be set before show is called
        // below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val btnAddLater = dialogView.findViewById<View>(R.id.btnAddLater) as Button
        val btnAddNow = dialogView.findViewById<View>(R.id.btnAddNow) as Button
        val tvErrorMsg = dialogView.findViewById<View>(R.id.tvErrorMsg) as TextView
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        dialog.setOnCancelListener { }
        btnAddLater.setOnClickListener {
            // Registration starts from the stored user without going to the redemption details
            // screen; it is a new registration.
            RegistrationTask(registrationPresenter, RegistrationData.nbcUser, true).execute()
            dialog.dismiss()
        }
        // Instead of registering here, retitles the toolbar and replaces the content area with a
        // RedemptionDetailsFragment built with false.
        btnAddNow.setOnClickListener {
            val registrationActivity = activity as RegistrationActivity
            val toolbar = registrationActivity.findViewById<CustomToolbar>(R.id.customToolbar)
            toolbar.setTitles("", registrationActivity.getString(R.string.redemption_details), "")
            replaceFragment(registrationActivity, RedemptionDetailsFragment(false), R.id.content)
            dialog.dismiss()
        }
    }

    override fun showProgress() {
        progress.show()
    }

    override fun hideProgress() {
        progress.dismiss()
    }

    override fun showToast(toast: String) {
        // Skips the toast when the fragment is no longer attached to an activity.
        val currentActivity = activity
        if (currentActivity != null) {
            makeToast(currentActivity, toast)
        }
    }

    override fun showMessage(message: String) {
        DialogUtils.showMessageDialog(layoutInflater, context!!, message)
    }

    override fun getLayoutId(): Int = R.layout.fragment_basic_details

    /**
     * Gets registrationPresenter from the application's component, and the cast expects the host
     * application to be App.
     */
    private fun injectDependencies() {
        (activity?.application as App).applicationComponent.injectBasicDetails(this)
    }
}
