/*
 * Kotlin helpers shared by the screens, compiled into one static class named Extensions, which is
 * how Java code such as UpdateBankDetailsTask calls them. Each helper group has one body, and
 * every other name forwards to it unchanged. Changing a body therefore changes every alias. The Rx
 * helpers subscribe on the io pool and deliver on the main thread. Every dialog helper goes
 * through the private showMessage. The dialog helpers differ only in where the inflater and
 * context come from and in whether a close callback is passed.
 */
@file:JvmName("Extensions")

package app.common

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valbelix.nbcbearing.R
import io.paperdb.Paper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/*
 * The app's helpers, written once: Rx schedulers, toasts, fragment transactions, views, dialogs,
 * links, language and device name. The other names some screens use for the same helper delegate
 * to it.
 */

// --- Rx: work on the io threads, results on the main thread ---

fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Kotlin compiles this extension to a static method whose only parameter is the Observable. That
 * is the same JVM signature as the top-level applySchedulers, so the separate JVM name lets both
 * live in the Extensions class.
 */
@JvmName("applySchedulersExt")
fun <T> Observable<T>.applySchedulers(): Observable<T> = applySchedulers(this)

fun <T> Observable<T>.ioToMain(): Observable<T> = applySchedulers(this)

/**
 * Despite its name, this shows no loading state. It only applies the io/main scheduler pair.
 */
fun <T> applyLoading(observable: Observable<T>): Observable<T> = applySchedulers(observable)

// --- Toasts: long and centred, like the screens' own toasts ---

fun makeToast(context: Context, message: String) {
    // The toast uses LENGTH_LONG, so it stays longer than the short default.
    val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

/**
 * toast, showToast and showToastMessage are three names for makeToast, each called on the receiver
 * Context.
 */
fun Context.toast(message: String) = makeToast(this, message)

fun Context.showToast(message: String) = makeToast(this, message)

fun Context.showToastMessage(message: String) = makeToast(this, message)

// --- Fragments ---

/** Replaces what the container shows, without a back-stack entry. */
fun replaceFragment(activity: FragmentActivity, fragment: Fragment, containerId: Int, tag: String) {
    // commit() queues the transaction for the main thread rather than running it at once. It
    // throws IllegalStateException if called after the activity has saved its state. No back-stack
    // entry is made, so back does not bring back the replaced fragment.
    activity.supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).commit()
}

fun replaceFragmentWithTag(activity: FragmentActivity, fragment: Fragment, containerId: Int, tag: String) =
    replaceFragment(activity, fragment, containerId, tag)

/**
 * This extension keeps the tag, so it is the variant with no back stack, not the one that adds a
 * back-stack entry.
 */
fun FragmentActivity.replace(fragment: Fragment, containerId: Int, tag: String) =
    replaceFragment(this, fragment, containerId, tag)

/** Replaces what the container shows; back returns to the previous fragment. */
fun replaceFragment(activity: FragmentActivity, fragment: Fragment, containerId: Int) {
    // The entry has no name, so it can only be popped in order. No tag is given either, so
    // findFragmentByTag cannot find this fragment.
    activity.supportFragmentManager.beginTransaction().replace(containerId, fragment)
        .addToBackStack(null).commit()
}

/**
 * Without this JVM name, the extension would clash with the top-level replaceFragment(activity,
 * fragment, containerId), since both compile to the same static signature.
 */
@JvmName("replaceFragmentExt")
fun FragmentActivity.replaceFragment(fragment: Fragment, containerId: Int) =
    replaceFragment(this, fragment, containerId)

/** Adds the fragment over what the container shows. */
@JvmOverloads
fun FragmentActivity.addFragment(fragment: Fragment, containerId: Int, tag: String = "") {
    // add leaves the current fragment in place beneath the new one and makes no back-stack entry.
    // @JvmOverloads gives Java callers a version without the tag, which then defaults to an empty
    // tag.
    supportFragmentManager.beginTransaction().add(containerId, fragment, tag).commit()
}

// --- Views ---

fun View.setVisible(visible: Boolean) {
    // GONE, unlike INVISIBLE, also removes the view from the layout, so neighbouring views take
    // its space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun EditText.afterTextChanged(onChanged: (String) -> Unit) {
    // Each call adds another watcher and none is ever removed. Calling it twice on one field runs
    // both callbacks on every edit.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Kotlin's toString on a null Editable gives the text "null". Otherwise the callback
            // gets the whole current text, not just the changed part.
            onChanged(s.toString())
        }
    })
}

// --- Dialogs: the message dialog (R.layout.dialog_coupon_message) ---

/** Shows the message; the close icon, back or a touch outside close it, then onClose runs. */
@SuppressLint("InflateParams")
private fun showMessage(inflater: LayoutInflater, context: Context, message: String, onClose: (() -> Unit)?) {
    // The layout is inflated with no parent, so its root layout params are dropped. The
    // InflateParams lint check is suppressed for that.
    val dialogView = inflater.inflate(R.layout.dialog_coupon_message, null)
    val dialog = AlertDialog.Builder(context).setView(dialogView).create()
    // The transparent background is inset by 55 pixels on every side. This removes the default
    // dialog frame and keeps the custom layout away from the screen edges.
    dialog.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 55))
    // Window features must be requested before the dialog's content is shown. Calling this after
    // show() would throw.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialogView.findViewById<TextView>(R.id.tvErrorMsg).text = message
    // dismiss() also fires the dismiss listener below, so closing with the icon runs onClose as
    // well.
    dialogView.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dialog.dismiss() }
    dialog.setCancelable(true)
    dialog.setCanceledOnTouchOutside(true)
    // When set, onClose runs on every dismissal: the close icon, back, a touch outside, or a
    // dismiss from code.
    if (onClose != null) {
        dialog.setOnDismissListener { onClose() }
    }
    dialog.show()
}

fun showErrorDialog(inflater: LayoutInflater, context: Context, message: String) =
    showMessage(inflater, context, message, null)

@JvmName("showErrorDialogExt")
fun LayoutInflater.showErrorDialog(context: Context, message: String) =
    showMessage(this, context, message, null)

/**
 * The Fragment variants use the fragment's own inflater. requireContext throws
 * IllegalStateException if the fragment is not attached.
 */
fun showErrorDialog(fragment: Fragment, message: String) =
    showMessage(fragment.layoutInflater, fragment.requireContext(), message, null)

/**
 * The inflater is taken from the given context, so the dialog view uses that context's theme.
 */
fun showErrorDialog(context: Context, message: String) =
    showMessage(LayoutInflater.from(context), context, message, null)

/**
 * Only the WithCallback variants pass onClose; every other dialog helper passes null.
 */
fun showErrorDialogWithCallback(inflater: LayoutInflater, context: Context, message: String, onClose: () -> Unit) =
    showMessage(inflater, context, message, onClose)

@JvmName("showErrorDialogWithCallbackExt")
fun LayoutInflater.showErrorDialogWithCallback(context: Context, message: String, onClose: () -> Unit) =
    showMessage(this, context, message, onClose)

/**
 * The message, info and redeem dialogs all show the same layout and behave like showErrorDialog.
 * Only the names differ.
 */
fun showMessageDialog(inflater: LayoutInflater, context: Context, message: String) =
    showMessage(inflater, context, message, null)

fun showMessageDialog(fragment: Fragment, message: String) =
    showMessage(fragment.layoutInflater, fragment.requireContext(), message, null)

fun showMessageDialog(context: Context, message: String) =
    showMessage(LayoutInflater.from(context), context, message, null)

fun showInfoDialog(fragment: Fragment, message: String) =
    showMessage(fragment.layoutInflater, fragment.requireContext(), message, null)

fun showRedeemDialog(fragment: Fragment, message: String) =
    showMessage(fragment.layoutInflater, fragment.requireContext(), message, null)

fun showRedeemDialog(context: Context, message: String) =
    showMessage(LayoutInflater.from(context), context, message, null)

// --- Links ---

fun openUrl(context: Context, url: String) {
    try {
        // Uri.parse does no validation. A malformed or unhandled URL reaches startActivity and, if
        // no app takes it, raises ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        // The failure is only printed. Nothing opens and the caller is not told.
        e.printStackTrace()
    }
}

@JvmName("openUrlExt")
fun Context.openUrl(url: String) = openUrl(this, url)

/** Opens this app's store page; a DialogInterface.OnClickListener body. */
fun openPlayStore(context: Context, dialog: DialogInterface, which: Int) = context.openPlayStore()

fun Context.openPlayStore() {
    try {
        // The market scheme is handled by a store app. With none installed, the call throws and
        // falls back to the web page.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        // If no browser can open the web page either, openUrl swallows that failure too.
        openUrl(this, "https://play.google.com/store/apps/details?id=$packageName")
    }
}

// --- Language and device ---

/** Position of the saved language in the language spinners. */
fun getLanguageId(): Int =
    when (Paper.book().read("selectedLanguage", "en")) {
        "hi" -> 1
        "ta" -> 2
        "te" -> 3
        "kn" -> 4
        "ml" -> 5
        "bn" -> 6
        "mr" -> 7
        "as" -> 8
        "or" -> 9
        "gj", "gu" -> 10
        else -> 0
    }

/**
 * The result is the manufacturer and model joined by one space. For example, MANUFACTURER "X" and
 * MODEL "Y" give "X Y".
 */
fun getDeviceName(): String = Build.MANUFACTURER + " " + Build.MODEL
