package com.quaderel.domain.agenda

/**
 * A day of the event, as the days bar shows it.
 */
data class EventDayDomainModel(
    val id: Int,
    val date: String
)
