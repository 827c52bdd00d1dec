package com.valbelix.nbcbearing.utils

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import app.common.showErrorDialogWithCallback

/**
 * The message dialogs BasicDetailsFragment calls under this name, handed to the app's one set of
 * dialog helpers in app.common.
 */
object DialogUtils {

    /** A message dialog that runs onClose when it is closed. */
    fun showMessageWithCloseAction(inflater: LayoutInflater, activity: Activity, message: String, onClose: () -> Unit) {
        showErrorDialogWithCallback(inflater, activity, message, onClose)
    }

    fun showMessageDialog(inflater: LayoutInflater, context: Context, message: String) {
        app.common.showMessageDialog(inflater, context, message)
    }
}
