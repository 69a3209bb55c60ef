package com.quaderel.domain.checkin

/**
 * A search for users to check in, over the whole event or one agenda session. afterKey is the
 * page cursor: the paging source sets it to the last loaded user's id before asking for the next
 * page.
 */
sealed class SearchCheckInUsersDomainBody(
    val colorCode: Int,
    val phrase: String,
    val take: Int?,
    var afterKey: String?
) {
    class CheckInUserEventBody(
        colorCode: Int,
        phrase: String,
        take: Int?,
        skip: String?
    ) : SearchCheckInUsersDomainBody(colorCode, phrase, take, skip)

    class CheckInUserAgendaSessionBody(
        colorCode: Int,
        phrase: String,
        take: Int?,
        skip: String?,
        val sessionId: Int,
        val sessionTypeId: Int
    ) : SearchCheckInUsersDomainBody(colorCode, phrase, take, skip)
}
