/*
 * Collects how a user wants rewards paid out and hands the result to RegistrationPresenter. The
 * payout can go to a Paytm wallet number, or to a bank account with a passbook photo. The
 * isLoggedIn argument picks the flow: during sign-up the fields are written into
 * UserSession.nbcUser and registered with the flag false, while a logged-in user gets a fresh
 * NbcUser carrying the payout fields, sent with the flag true. Typing an eleven-character IFSC
 * code starts a bank lookup. The passbook image returns through onActivityResult under request
 * code 4 and is kept on UserSession.fileUploader, where showPassbookZoom reads it.
 */
package com.valbelix.nbcbearing.ui.components.nbc.registration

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
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.desmond.squarecamera.CameraActivity
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.textfield.TextInputLayout
import com.valbelix.nbcbearing.App
import com.valbelix.nbcbearing.R
import com.valbelix.nbcbearing.models.BankDetail
import com.valbelix.nbcbearing.models.NbcUser
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity
import com.valbelix.nbcbearing.utils.TouchImageView

import app.ui.ids.ViewIds
import app.mvp.BaseFragment
import app.ui.registration.RegistrationView
import app.common.FileHelper
import app.common.ProgressDialogHelper
import app.common.UserSession
import app.common.applySchedulers
import app.common.afterTextChanged
import app.common.makeToast
import app.common.showErrorDialog
import app.common.showErrorDialogWithCallback

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.regex.Pattern

import javax.inject.Inject

class RedemptionDetailsFragment() :
    BaseFragment<RegistrationView, Any>(), RegistrationView, View.OnClickListener {

    // isLoggedIn is kept in the arguments, which a fragment recreated on rotation or restore gets back.
    constructor(isLoggedIn: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("isLoggedIn", isLoggedIn) }
    }

    /**
     * Reads false when there are no arguments or the key is missing, so the no-argument
     * constructor gives the sign-up flow.
     */
    val isLoggedIn: Boolean get() = arguments?.getBoolean("isLoggedIn") == true

    @Inject
    lateinit var registrationPresenter: RegistrationPresenter

    /**
     * Assigned in setupViews, so showProgress or hideProgress before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progress: ProgressDialogHelper

    override fun getLayoutId() = R.layout.fragment_redemption_details

    override fun initViews() {
        (activity?.application as App).applicationComponent.injectRedemptionDetails(this)
    }

    override fun refreshView() {

    }

    override fun setupViews() {
        progress = ProgressDialogHelper(context, R.string.please_wait)
        // The sign-up flow reads the user being built through the nbcUser property, and the
        // logged-in flow through getNbcUser(). onClick uses the same split. Only the contact
        // number is prefilled.
        val nbcUser = if (!isLoggedIn) UserSession.nbcUser else UserSession.getNbcUser()
        view!!.findViewById<EditText>(ViewIds.etContactNumber).setText(nbcUser.contactNo)
        // Starts with the bank panel shown and the Paytm panel hidden. The reward-type listener
        // below swaps them afterwards.
        view!!.findViewById<LinearLayout>(ViewIds.ll_paytm_info).visibility = View.GONE
        view!!.findViewById<LinearLayout>(ViewIds.ll_bank_info).visibility = View.VISIBLE

        view!!.findViewById<Button>(ViewIds.btnSubmit).setOnClickListener(this)

        view!!.findViewById<RadioGroup>(ViewIds.rgRewardType)
                .setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.rbPaytm -> {
                            view!!.findViewById<LinearLayout>(ViewIds.ll_paytm_info).visibility = View.VISIBLE
                            view!!.findViewById<LinearLayout>(ViewIds.ll_bank_info).visibility = View.GONE
                        }
                        R.id.rbBank -> {
                            view!!.findViewById<LinearLayout>(ViewIds.ll_paytm_info).visibility = View.GONE
                            view!!.findViewById<LinearLayout>(ViewIds.ll_bank_info).visibility = View.VISIBLE
                        }
                    }
                }

        // Only the different-number choice shows the Paytm number field. onClick reads that field
        // only when rbNoDiffPaytmNo is checked.
        view!!.findViewById<RadioGroup>(ViewIds.rgPaytmNoSame).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbNoDiffPaytmNo -> {
                    view!!.findViewById<TextInputLayout>(ViewIds.tlPaytmNo).visibility = View.VISIBLE
                }
                R.id.rbYesSamePaytmNo -> {
                    view!!.findViewById<TextInputLayout>(ViewIds.tlPaytmNo).visibility = View.GONE
                }
            }
        }

        view!!.findViewById<LinearLayout>(ViewIds.llPassbookPhoto).setOnClickListener {
            showImageSourceDialog(it)
        }

        view!!.findViewById<ImageView>(ViewIds.ivPassBook).setOnClickListener {
            showPassbookZoom(it)
        }

        // Looks up the bank once a complete, well-formed IFSC code has been typed
        view!!.findViewById<EditText>(ViewIds.etIfscCode).afterTextChanged { ifscCode: String ->
            if (ifscCode.length == 11) {
                // Input of any other length is ignored without a toast. At 11 characters the
                // uppercased text must be four letters, a literal 0, then six letters or digits,
                // for example "ABCD0123456". Only the match ignores case, because
                // getBankDetailByIfsc receives the text as typed.
                if (Pattern.compile("^[A-Z]{4}0[A-Z0-9]{6}$").matcher(ifscCode.uppercase()).matches()) {
                    // The subscription is kept in the presenter's disposables. Loading is shown on
                    // subscribe and hidden in doFinally, which runs after success, after error or
                    // on disposal.
                    val presenter = registrationPresenter
                    // With null disposables the safe call skips its argument, so no lookup
                    // request is made at all.
                    presenter.disposables?.add(
                            applySchedulers(presenter.userRegisterUseCase
                                    .getBankDetailByIfsc(ifscCode))
                                    .doOnSubscribe { RegistrationPresenter.showLoadingOnFetch(presenter, it) }
                                    .doFinally { RegistrationPresenter.hideLoadingOnFetch(presenter) }
                                    .subscribe({ RegistrationPresenter.onBankDetailLoaded(presenter, it) },
                                            { RegistrationPresenter.onLoadError(presenter, it) })
                    )
                } else {
                    showToast(getString(R.string.enter_valid_ifsc_code))
                }
            }
        }
    }

    private fun showImageSourceDialog(v: View) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.select_action))
        // Item 0 is the gallery and item 1 the camera. The index reaches onImageSourceChosen as
        // which, tagged with request code 4, which onActivityResult maps to the passbook photo.
        builder.setItems(arrayOf(
                getString(R.string.select_from_gallery),
                getString(R.string.capture_from_camera)
        )) { dialog, which ->
            onImageSourceChosen(4, dialog, which)
        }
        builder.show()
    }

    private fun onImageSourceChosen(requestCode: Int, dialog: DialogInterface, which: Int) {
        // Any other index does nothing.
        when (which) {
            0 -> {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(intent, requestCode)
            }
            1 -> {
                // Without camera permission, only a permission request with code 1 is made, and no
                // capture starts from this tap.
                if (activity!!.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    val takePictureIntent = Intent(activity!!, CameraActivity::class.java)
                    startActivityForResult(takePictureIntent, requestCode)
                } else {
                    ActivityCompat.requestPermissions(activity!!,
                            arrayOf(Manifest.permission.CAMERA), 1)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSubmit -> {
                if (!isLoggedIn) {
                    val nbcUser = UserSession.nbcUser
                    // In the Paytm branch, Yes copies the account's contact number and No takes
                    // the typed number untrimmed. With neither chosen, a toast is shown and
                    // nothing is submitted.
                    if (view!!.findViewById<RadioButton>(ViewIds.rbPaytm).isChecked) {
                        nbcUser.paytmContactNo = when {
                            view!!.findViewById<RadioButton>(ViewIds.rbYesSamePaytmNo).isChecked -> nbcUser.contactNo
                            view!!.findViewById<RadioButton>(ViewIds.rbNoDiffPaytmNo).isChecked -> {
                                view!!.findViewById<EditText>(ViewIds.etPaytmNumber).text.toString()
                            }
                            else -> {
                                showToast(getString(R.string.enter_paytm_contact_no))
                                return
                            }
                        }
                        // Choosing Paytm replaces any bank details with an empty BankDetail, while
                        // the bank branch blanks paytmContactNo, so only one payout mode's data is
                        // kept.
                        nbcUser.payoutMode = "Paytm Wallet"
                        nbcUser.bankDetail = BankDetail()
                    } else if (view!!.findViewById<RadioButton>(ViewIds.rbBank).isChecked) {
                        // The bank branch writes into the session user's existing bankDetail
                        // object, trimming each text field.
                        nbcUser.bankDetail.bankAccHolderName = view!!.findViewById<EditText>(ViewIds.etAccountHolderName).text.toString().trim()
                        nbcUser.bankDetail.panNo = view!!.findViewById<EditText>(ViewIds.etPanNo).text.toString().trim()
                        nbcUser.bankDetail.bankAccNo = view!!.findViewById<EditText>(ViewIds.etAccNo).text.toString().trim()
                        nbcUser.bankDetail.accountTypePos = view!!.findViewById<Spinner>(ViewIds.spAccountType).selectedItemPosition
                        // The cast needs the spinner's adapter to hold Strings and an item to be
                        // selected.
                        nbcUser.bankDetail.accountType = view!!.findViewById<Spinner>(ViewIds.spAccountType).selectedItem as String
                        nbcUser.bankDetail.ifscCode = view!!.findViewById<EditText>(ViewIds.etIfscCode).text.toString().trim()
                        nbcUser.bankDetail.bankName = view!!.findViewById<EditText>(ViewIds.etBankName).text.toString().trim()
                        nbcUser.bankDetail.branch = view!!.findViewById<EditText>(ViewIds.etBranchName).text.toString().trim()
                        nbcUser.payoutMode = "Bank Transfer"
                        nbcUser.paytmContactNo = ""
                    }
                    // If neither reward type is checked, the user is passed on unchanged. It is
                    // validated and registered with false, then assigned back to
                    // UserSession.nbcUser.
                    registrationPresenter.validateAndRegister(nbcUser, false)
                    UserSession.nbcUser = nbcUser
                } else {
                    val nbcUser = UserSession.getNbcUser()
                    // Logged-in users send a new NbcUser with only the payout fields set below.
                    // The session user is read just for its contact number.
                    val updateRequest = NbcUser()
                    if (view!!.findViewById<RadioButton>(ViewIds.rbPaytm).isChecked) {
                        updateRequest.paytmContactNo = when {
                            view!!.findViewById<RadioButton>(ViewIds.rbYesSamePaytmNo).isChecked -> nbcUser.contactNo
                            view!!.findViewById<RadioButton>(ViewIds.rbNoDiffPaytmNo).isChecked -> {
                                view!!.findViewById<EditText>(ViewIds.etPaytmNumber).text.toString()
                            }
                            else -> {
                                showToast(getString(R.string.select_is_number_same_for_paytm))
                                return
                            }
                        }

                        updateRequest.payoutMode = "Paytm Wallet"
                        updateRequest.bankDetail = BankDetail()
                    } else if (view!!.findViewById<RadioButton>(ViewIds.rbBank).isChecked) {
                        updateRequest.bankDetail.bankAccHolderName = view!!.findViewById<EditText>(ViewIds.etAccountHolderName).text.toString().trim()
                        updateRequest.bankDetail.panNo = view!!.findViewById<EditText>(ViewIds.etPanNo).text.toString().trim()
                        updateRequest.bankDetail.bankAccNo = view!!.findViewById<EditText>(ViewIds.etAccNo).text.toString().trim()
                        updateRequest.bankDetail.accountTypePos = view!!.findViewById<Spinner>(ViewIds.spAccountType).selectedItemPosition
                        updateRequest.bankDetail.accountType = view!!.findViewById<Spinner>(ViewIds.spAccountType).selectedItem as String
                        updateRequest.bankDetail.ifscCode = view!!.findViewById<EditText>(ViewIds.etIfscCode).text.toString().trim()
                        updateRequest.bankDetail.bankName = view!!.findViewById<EditText>(ViewIds.etBankName).text.toString().trim()
                        updateRequest.bankDetail.branch = view!!.findViewById<EditText>(ViewIds.etBranchName).text.toString().trim()
                        updateRequest.payoutMode = "Bank Transfer"
                        updateRequest.paytmContactNo = ""
                    }
                    // If neither reward type is checked, the request carries NbcUser's default
                    // payout fields.
                    registrationPresenter.validateAndRegister(updateRequest, true)
                }
            }
        }
    }

    /**
     * Fills only the bank and branch names, using empty text for nulls. The IFSC field keeps what
     * the user typed.
     */
    override fun showBankDetail(bankDetail: BankDetail) {
        view!!.findViewById<EditText>(ViewIds.etBankName).setText(bankDetail.bankName ?: "")
        view!!.findViewById<EditText>(ViewIds.etBranchName).setText(bankDetail.branch ?: "")
    }

    private fun showPassbookZoom(v: View) {
        val photoFile = UserSession.fileUploader.chequeBookPhotoFile
        // Does nothing until onActivityResult has set chequeBookPhotoFile.
        photoFile?.run {
            val dialog = Dialog(context!!)
            // Transparent background inset by 55 pixels on each side, so the full-screen size set
            // below still leaves a margin around the image.
            dialog.window!!.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 55))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dilog_image_zoom)
            val img = dialog.findViewById<View>(R.id.ivOrderImage) as TouchImageView
            // On API 24 and above, the file's path string is parsed as a Uri. Below that, a file
            // Uri is built from the File.
            img.setImageURI(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Uri.parse(photoFile.toString())
                    else Uri.fromFile(photoFile)
            )
            dialog.show()
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            // The size is set after show, since the dialog window's layout is applied when it is
            // shown.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun showUserDetails(nbcUser: NbcUser) {

    }

    /**
     * Logs the message as an app event, then shows it in a dialog whose close logs the user out.
     */
    override fun showMsgAndLogoutOnClose(message: String) {
        val bundle = Bundle()
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, message)
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Redeem Result")
        val context = requireContext()
        // A logging failure is printed and ignored, so the dialog still appears.
        try {
            AppEventsLogger.newLogger(context).logEvent("Update Redeem Result", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        showErrorDialogWithCallback(layoutInflater, activity!!, message) {
            // The cast requires the host activity to be RegistrationActivity.
            val activity = activity as RegistrationActivity
            // Clears the logged-in flag in preferences and the in-memory session before
            // LogInActivity opens.
            val sharedPreferences = activity.getSharedPreferences("Minda", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean("is_logged_in", false)
            editor.apply()
            UserSession.clearSession()
            val intent = Intent(activity, LogInActivity::class.java)
            intent.logoutIntent()
            // A negative request code means no result comes back, so this acts like startActivity.
            activity.startActivityForResult(intent, -1, null)
            activity.finish()
            // finishAffinity also closes the activities below this one in the task that share its
            // affinity. The login screen, started above it, stays.
            activity.finishAffinity()
        }
    }

    override fun createPresenter() = registrationPresenter

    /**
     * Handles both image sources under request code 4. A camera result may carry only a bitmap in
     * its extras instead of a Uri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val fileUploader = UserSession.fileUploader
        // A cancelled pick returns before data is read.
        if (resultCode != Activity.RESULT_OK) return
        var bitmap: Bitmap? = null
        var imageUri = data!!.data
        if (imageUri == null) {
            // The camera returned only a bitmap, so store it in the gallery to get a Uri
            bitmap = data.extras?.get("data") as Bitmap
            val context = activity!!
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            // insertImage returns a content Uri string for the stored image, which becomes
            // imageUri.
            val path = MediaStore.Images.Media.insertImage(context.contentResolver,
                    bitmap, "${System.currentTimeMillis()}.jpg", null)
            imageUri = Uri.parse(path)
        }
        // FileHelper.getPath turns the Uri into a file path. If it throws, a camera bitmap is
        // saved through FileHelper.saveBitmap instead, while a gallery pick leaves path null and
        // nothing is stored.
        val path: String? = try {
            FileHelper.getPath(activity!!, imageUri.toString())
        } catch (e: Exception) {
            bitmap?.let { FileHelper.saveBitmap(it, context!!) }
        }
        path?.let {
            val selectedImageFile = File(it)
            when (requestCode) {
                4 -> {
                    fileUploader.chequeBookPhotoFile = selectedImageFile
                    val tvPassbookImage = view!!.findViewById<TextView>(ViewIds.tvPassbookPhoto)
                    val fileName = selectedImageFile.name
                    val fileString = getString(R.string.file)
                    // A blank name or the literal text "null" falls back to the generic file
                    // label.
                    if (fileName.isNotEmpty() && (fileName != "null")) tvPassbookImage.text = fileName
                    else tvPassbookImage.text = fileString
                    // The preview loads from imageUri rather than from the resolved file.
                    Glide.with(activity!!).load(imageUri)
                            .into(view?.findViewById<ImageView>(ViewIds.ivPassBook)!!)
                }
            }
            // Assigned back even for other request codes, where fileUploader is unchanged.
            UserSession.fileUploader = fileUploader
        }
    }

    /**
     * Unlike showMsgAndLogoutOnClose, closing only finishes the registration activity and leaves
     * the session and preferences alone.
     */
    override fun showMsgAndShowLoginOnClose(message: String) {
        showErrorDialogWithCallback(layoutInflater, activity!!, message) {
            (activity as RegistrationActivity).finish()
        }
    }

    override fun showProgress() {
        progress.show()
    }

    override fun hideProgress() {
        progress.dismiss()
    }

    override fun showToast(toast: String) {
        // Skipped while detached, when activity is null.
        activity?.let { makeToast(it, toast) }
    }

    override fun showErrorMessage(message: String) {
        showErrorDialog(layoutInflater, context!!, message)
    }
}
