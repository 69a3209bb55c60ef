package com.quaderel.domain.agenda

/**
 * startTime is in epoch milliseconds.
 */
data class SessionModel(
    @JvmField val id: Int,
    val componentId: Int,
    val startTime: Long
)
