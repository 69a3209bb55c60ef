package agenda

import schedule.PelraVanDay
import schedule.SessionModel

/**
 * The agenda sessions belong to one PelraVanDay. The list may be empty.
 */
data class DayWithAgendaSessionsDomainModel(
    val day: PelraVanDay,
    val agendaSessions: List<SessionModel>,
)
