package com.valbelix.nbcbearing.ui.components.nbc.logIn

import android.content.Intent

/**
 * Leaves the launch intent unchanged and adds no extras or flags.
 */
object NavigateToHomeLambda : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // The launch intent needs no extras
    }
}
