package sessions

/**
 * A row of a session list: an hour header, or a session under it.
 */
sealed class SessionListItem {
    data class SectionHeader(val title: String) : SessionListItem()
    data class SessionItem(val session: SessionModel) : SessionListItem()
}
