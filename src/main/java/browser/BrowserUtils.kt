package browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import videocall.openVideoCall

/**
 * Opens links, the mail app and the dialer through the plain Android intents.
 */
object BrowserUtils {

    /** Starts ACTION_VIEW for [url], with the MIME [type] when one is given. */
    @JvmStatic
    fun open(context: Context, url: String?, type: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(url?.let { Uri.parse(it) }, type)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openUrl(context: Context, url: String?) = open(context, url, null)

    @JvmStatic
    fun openWebsite(context: Context, url: String?) = openUrl(context, url)

    @JvmStatic
    fun openBio(context: Context, bio: String?) = openUrl(context, bio)

    @JvmStatic
    fun openCompany(context: Context, company: String?) = openUrl(context, company)

    @JvmStatic
    fun openJobTitle(context: Context, jobTitle: String?) = openUrl(context, jobTitle)

    @JvmStatic
    fun openLinkedInProfile(context: Context, profileUrl: String?) = openUrl(context, profileUrl)

    @JvmStatic
    fun openTwitterProfile(context: Context, profileUrl: String?) = openUrl(context, profileUrl)

    @JvmStatic
    fun openVideo(context: Context, videoUrl: String?) = openUrl(context, videoUrl)

    @JvmStatic
    fun openVideoCall(context: Context, videoCallUrl: String?) = openUrl(context, videoCallUrl)

    /** Opens the mail app with a new message to [email]. */
    @JvmStatic
    fun sendEmail(context: Context, email: String?) {
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.orEmpty())))
    }

    /** Opens the dialer with [phoneNumber] filled in. */
    @JvmStatic
    fun dialPhoneNumber(context: Context, phoneNumber: String?) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.orEmpty())))
    }

    /** Opens the video call between two users of a meeting (videocall.openVideoCall). */
    @JvmStatic
    fun startVideoCall(context: Context, fromUserUuid: String?, toUserUuid: String?) =
        context.openVideoCall(fromUserUuid, toUserUuid)
}
