package mail

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the mail app with a new message under [subject]; the user picks the recipient.
 * ACTION_SENDTO with a mailto URI matches only mail apps.
 */
fun Context.emailTo(subject: String) {
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:?subject=" + Uri.encode(subject))))
}
