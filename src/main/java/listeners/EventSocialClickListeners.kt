package listeners

import android.view.View
import browser.BrowserUtils
import com.quaderel.domain.event.model.EventDomainModel

/** Opens the event's LinkedIn page; [type] is the case index the screen passes, unused here. */
class LinkedInClickListener(
    private val event: EventDomainModel,
    private val view: View,
    @Suppress("unused") private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = BrowserUtils.openLinkedInProfile(view.context, event.linkedIn)
}

/** Opens the event's Instagram profile. */
class InstagramClickListener(
    private val event: EventDomainModel,
    private val view: View,
    @Suppress("unused") private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = BrowserUtils.openUrl(view.context, event.instagram)
}
