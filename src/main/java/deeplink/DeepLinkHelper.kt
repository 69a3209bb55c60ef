package deeplink

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.quaderel.sephora.R

/**
 * Deep links as the app reads them: path segments such as "user/17" or "12/agenda".
 */
object DeepLinkHelper {

    private val validLink = Regex("[A-Za-z0-9_.-]+(/[A-Za-z0-9_.-]+)*")

    /**
     * Drops the scheme and host of a full link and the slashes around the path:
     * "https://host/user/17/" gives "user/17".
     */
    @JvmStatic
    fun normalize(link: String): String {
        val path = link.trim().substringAfter("://", link.trim())
        val withoutHost = if (path.length != link.trim().length) path.substringAfter('/', "") else path
        return withoutHost.trim('/')
    }

    @JvmStatic
    fun isValid(link: String): Boolean = validLink.matches(link)

    /**
     * The top-level screen that opens a link of no event, taking the whole link as its "deep_link"
     * argument ("inbox/thread/42": the inbox, which opens thread 42); null for an event's link,
     * whose first segment is the event id ("12/agenda"), and for a link no screen takes.
     */
    @JvmStatic
    fun globalDestination(link: String): Int? = when (link.split("/")[0]) {
        "inbox" -> R.id.inboxFragment
        "notifications" -> R.id.notificationsFragment
        else -> null
    }

    /** Opens a link of no event in its [globalDestination] (with the link as its "deep_link"); false for any other link. */
    @JvmStatic
    fun openGlobal(navController: NavController, link: String): Boolean =
        globalDestination(link)?.also { navController.navigate(it, bundleOf("deep_link" to link)) } != null
}
