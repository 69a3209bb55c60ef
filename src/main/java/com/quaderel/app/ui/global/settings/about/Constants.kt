package com.quaderel.app.ui.global.settings.about

/**
 * The contact details and links the about screen opens.
 */
object Constants {
    object Contact {
        const val EMAIL = "hello@example.com"
        const val WEBSITE = "https://www.example.com"
        const val PHONE_NUMBER = "+15555550100"
        /** The language code is appended to this address. */
        const val GOOGLE_FORM_SEND_FEEDBACK = "https://www.example.com/feedback?lang="
        const val REQUEST_DEMO = "https://www.example.com/demo"
        const val TERMS_AND_CONDITIONS = "https://www.example.com/terms"
    }
}
