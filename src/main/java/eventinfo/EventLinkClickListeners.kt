package eventinfo

import android.view.View
import browser.BrowserUtils
import com.quaderel.domain.event.model.EventDomainModel

/**
 * Opens the event's Facebook page; [type] is the case index the screen passes, unused here.
 */
class FacebookClickListener(
    private val event: EventDomainModel,
    private val view: View,
    @Suppress("unused") private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = BrowserUtils.openUrl(view.context, event.facebook)
}

/** Opens the event's Twitter profile. */
class TwitterClickListener(
    private val event: EventDomainModel,
    private val view: View,
    @Suppress("unused") private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = BrowserUtils.openTwitterProfile(view.context, event.twitter)
}

/** Opens the event's YouTube channel. */
class YoutubeClickListener(
    private val view: View,
    private val event: EventDomainModel
) : View.OnClickListener {
    override fun onClick(v: View?) = BrowserUtils.openVideo(view.context, event.youtube)
}
