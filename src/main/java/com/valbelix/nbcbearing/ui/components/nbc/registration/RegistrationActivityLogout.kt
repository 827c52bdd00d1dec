package com.valbelix.nbcbearing.ui.components.nbc.registration

import android.content.Intent

// Intent setup used when launching a screen on logout; adds nothing to the intent.
object RegistrationActivityLogout : (Intent) -> Unit {
    /**
     * Implements the function type so it can be passed as an (Intent) -> Unit.
     */
    override fun invoke(intent: Intent) {
    }
}

/**
 * Sets up the intent that opens the login screen on logout; the same as RegistrationActivityLogout.
 */
fun Intent.logoutIntent() = RegistrationActivityLogout(this)
