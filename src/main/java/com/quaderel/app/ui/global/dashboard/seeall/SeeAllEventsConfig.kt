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
