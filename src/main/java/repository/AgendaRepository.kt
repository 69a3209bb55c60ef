package repository

/**
 * The agenda's session ratings under the name the di factory provider gives them; the calls are
 * app.agenda.MeetingStatusSource's (AgendaSessionRatingFirstUseCase's repository).
 */
interface AgendaRepository : app.agenda.MeetingStatusSource
