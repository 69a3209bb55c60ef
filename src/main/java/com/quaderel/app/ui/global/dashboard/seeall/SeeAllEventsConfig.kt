package com.quaderel.app.ui.global.dashboard.seeall

import com.quaderel.app.ui.widget.eventlist.EventListType
import java.io.Serializable

/**
 * What "see all" on a dashboard list opens: a plain list by title, a curated list by listId, or
 * the events near location.
 */
data class SeeAllEventsConfig(
    val title: String,
    val viewType: EventListType,
    val listId: Int? = null,
    val location: Pair<Double, Double>? = null
) : Serializable
{
    /**
     * For Java callers that leave out arguments as Kotlin's default-argument calls do: bit 4 of
     * defaults leaves out listId and bit 8 leaves out location.
     */
    constructor(
        title: String,
        viewType: EventListType,
        listId: Int?,
        location: Pair<Double, Double>?,
        defaults: Int
    ) : this(
        title,
        viewType,
        if (defaults and 4 != 0) null else listId,
        if (defaults and 8 != 0) null else location
    )
}
