package app.agenda.model

import com.quaderel.domain.agenda.SessionModel

/**
 * A row of the my-schedule list: a session still in the schedule, or the id of a session that
 * was taken out of it.
 */
sealed class AgendaListItem {
    data class SessionItem(val session: SessionModel) : AgendaListItem()
    data class RemovedSessionItem(val sessionId: Int) : AgendaListItem()
}
