package com.valbelix.nbcbearing.utils

import app.common.UserSession
import com.valbelix.nbcbearing.models.FileUploader
import com.valbelix.nbcbearing.models.NbcUser

/**
 * The state of a registration in progress, kept in one place, the session (UserSession): the user
 * type RegistrationActivity was opened for, the user being registered and the picked files, where
 * the later steps (RedemptionDetailsFragment, RegistrationPresenter, RegistrationTask) read them.
 */
object RegistrationData {
    var userType: String?
        get() = UserSession.userType
        set(value) {
            UserSession.userType = value
        }

    var nbcUser: NbcUser
        get() = UserSession.nbcUser
        set(value) {
            UserSession.nbcUser = value
        }

    var fileUploader: FileUploader
        get() = UserSession.getFileUploader()
        set(value) {
            UserSession.setFileUploader(value)
        }
}
