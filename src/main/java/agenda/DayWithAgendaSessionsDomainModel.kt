package agenda

import pelravan.PelraVanDay
import com.quaderel.domain.agenda.SessionModel

/**
 * The agenda sessions belong to one PelraVanDay. The list may be empty.
 */
data class DayWithAgendaSessionsDomainModel(
    val day: PelraVanDay,
    val agendaSessions: List<SessionModel>,
)
