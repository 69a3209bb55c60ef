package agendaview

import com.quaderel.domain.agenda.SessionModel
import pelravan.PelraVanDay

/**
 * One agenda day with its sessions.
 */
data class AgendaDaySessions(
    val day: PelraVanDay,
    val sessions: List<TaggedSession>
)

/**
 * A session with the tag it is filtered by; filterId is the id of that tag's filter item.
 */
data class TaggedSession(
    val session: SessionModel,
    val filterId: String,
    val tag: SessionTag
)

data class SessionTag(
    val name: String?,
    val color: String?
)
