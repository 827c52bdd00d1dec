/*
 * Defines an intent initializer that leaves the intent unchanged.
 */
package com.valbelix.nbcbearing.ui.components.nbc.webView

import android.content.Intent

val SignInIntentInitializer: (Intent) -> Unit = {

}
