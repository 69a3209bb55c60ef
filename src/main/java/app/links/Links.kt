package app.links

import android.content.Context
import browser.BrowserUtils

/** Opens [url] in the browser (or the app that handles it). */
fun Context.openInBrowser(url: String) = BrowserUtils.openUrl(this, url)

/** Opens a social profile link, such as an exhibitor's YouTube profile. */
fun Context.openProfileLink(profileUrl: String) = BrowserUtils.openUrl(this, profileUrl)
