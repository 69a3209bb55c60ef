package com.quaderel.app.ui.widget.eventlist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.event.list.EventList
import app.event.list.PaginatedEventList
import app.ui.auth.ClickHandler
import com.quaderel.app.ui.global.dashboard.seeall.SeeAllEventsConfig
import com.quaderel.domain.event.model.EventDomainModel

/**
 * A horizontal strip of events on the dashboard: the user's own events ([_eventList]) or a
 * paginated list ([_paginatedEventList]), as [_viewType] says. A click on the strip opens "see all"
 * for its list through [_hostCallbacks].
 */
class EventHorizontalListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @JvmField
    var _viewType: EventListType? = null

    @JvmField
    var _hostCallbacks: HorizontalEventListCallback? = null

    @JvmField
    var _eventList: EventList? = null

    @JvmField
    var _paginatedEventList: PaginatedEventList? = null

    init {
        setOnClickListener(ClickHandler(this, 26))
    }

    /** What the screen hosting the strip does on "see all". */
    interface HorizontalEventListCallback {
        fun onSeeAllClicked(config: SeeAllEventsConfig)
    }

    /** The hosting screen's callbacks, with removing an event from the user's own events. */
    interface HostCallbacks : HorizontalEventListCallback {
        fun removeFromMyEvents(event: EventDomainModel)
    }

    companion object {
        const val CLASS_INIT = 0
    }
}
