package com.quaderel.domain.agenda

/**
 * startTime is in epoch milliseconds.
 */
data class SessionModel(
    @JvmField val id: Int,
    val componentId: Int,
    val startTime: Long
) {
    /** Neither the REST response nor the stored session carries an end, so a session ends at its start. */
    val endTime: Long get() = startTime

    /** The session's date, taken from startTime (epoch milliseconds). */
    val date: Long get() = startTime
}
