/*
 * Builds view intents for the organiser's Facebook, Twitter and LinkedIn pages through one private
 * helper, which reads the page address from a string resource and checks whether the network's app
 * is installed.
 */
package com.quaderel.app.ui.global.settings.about

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.quaderel.sephora.R

/**
 * Opens the organiser's page on a social network: in the network's app when it is installed, in
 * the browser otherwise.
 */
private fun socialIntent(context: Context?, appPackage: String, appUri: (String) -> String, pageUrl: Int): Intent {
    val url = context?.getString(pageUrl).orEmpty()
    val installed = try {
        // A missing package makes getPackageInfo throw, which the catch turns into false; a null
        // context also gives false.
        context?.packageManager?.getPackageInfo(appPackage, 0) != null
    } catch (e: Exception) {
        false
    }
    return Intent(Intent.ACTION_VIEW, Uri.parse(if (installed) appUri(url) else url))
}

object FacebookUtils {
    /**
     * Only Facebook rewrites the link for its app, wrapping it as an href query.
     */
    fun bringFbIntent(context: Context?): Intent =
        socialIntent(context, "com.facebook.katana", { "fb://facewebmodal/f?href=$it" }, R.string.about_us_facebook_link)
}

object TwitterUtils {
    fun bringTwitterIntent(context: Context?): Intent =
        socialIntent(context, "com.twitter.android", { it }, R.string.about_us_twitter_link)
}

object LinkedInUtils {
    fun bringLinkedInIntent(context: Context?): Intent =
        socialIntent(context, "com.linkedin.android", { it }, R.string.about_us_linkedin_link)
}
