package com.quaderel.domain.agenda

import java.io.Serializable

/**
 * startTimestamp is in epoch milliseconds. Serializable, because session ticket reservations that
 * hold it are navigation arguments.
 */
data class AgendaSessionDomainModel(
    val id: Int,
    val componentId: Int,
    val name: String,
    val startTimestamp: Long
) : Serializable
