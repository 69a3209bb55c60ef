package actions

import android.view.View
import browser.BrowserUtils
import com.quaderel.domain.event.model.EventDomainModel

/** Opens the event's website; [type] is the case index the screen passes, unused here. */
class WebsiteClickListener(
    private val view: View,
    private val event: EventDomainModel,
    @Suppress("unused") private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = BrowserUtils.openWebsite(view.context, event.website)
}
