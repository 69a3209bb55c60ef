package com.quaderel.app.ui.global.authorize.gdpr

import java.io.Serializable

/**
 * What the GDPR screen resumes once consent is given: the sign-in or registration that the server
 * refused for want of it, with the details needed to send it again.
 */
sealed class GdprSourceType : Serializable {

    data class Registration(
        val email: String,
        val password: String,
        val firstName: String,
        val lastName: String,
        val eventId: Int?
    ) : GdprSourceType()

    data class EmailLogin(val email: String, val password: String) : GdprSourceType()

    data class FacebookLogin(val token: String) : GdprSourceType()

    data class LinkedInLogin(val token: String) : GdprSourceType()
}
