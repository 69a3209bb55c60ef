package com.quaderel.domain.agenda

/**
 * startTime is in epoch milliseconds.
 */
data class SessionModel(
    @JvmField val id: Int,
    val componentId: Int,
    val startTime: Long,
    /** The name, description and tag a session search matches. */
    val name: String = "",
    val description: String = "",
    val tag: Tag? = null,
    /** The colour of the tag's filter. */
    val tagColor: String? = null
) {
    /** The event day the session is on, where it was read with its day (the agenda grouping reads it). */
    @JvmField
    var day: pelravan.PelraVanDay? = null

    /** A session's tag, by its text. */
    data class Tag(val tag: String)

    /** Neither the REST response nor the stored session carries an end, so a session ends at its start. */
    val endTime: Long get() = startTime

    /** The session's date, taken from startTime (epoch milliseconds). */
    val date: Long get() = startTime

    /** The session's tag as my schedule filters by it; a session without a tag has an empty name. */
    @JvmField
    val agendaTag = AgendaTag(tag?.tag.orEmpty(), tagColor)

    /** The id of the filter that selects this session: its tag. */
    fun getFilterId(): String = agendaTag.name

    /** A tag that sessions are filtered by, with the colour its filter shows. */
    data class AgendaTag(@JvmField val name: String, @JvmField val color: String?)

    /** The session's tickets; none for a session that is attended without one. */
    @JvmField
    var tickets: List<agenda.domain.AgendaSessionTicket> = emptyList()
}
