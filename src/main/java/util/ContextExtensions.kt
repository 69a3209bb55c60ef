package util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import com.quaderel.sephora.R

/** A dialog with [title] (none when null), [message] and an accept button that closes it. */
fun Context.showMessageDialog(title: String?, message: String) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.accept_capital_letters, null)
        .show()
}

/**
 * Downloads the file at [url] into the public Downloads folder through the system's download
 * manager, which shows the progress and the finished file as a notification. Nothing happens
 * without a URL.
 */
fun Context.downloadFile(title: String?, url: String?) {
    if (url.isNullOrEmpty()) return
    val uri = Uri.parse(url)
    val fileName = title?.takeIf { it.isNotBlank() } ?: uri.lastPathSegment ?: "download"
    val request = DownloadManager.Request(uri)
        .setTitle(fileName)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
    (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
}
