/*
 * Holds the four ids naming the agenda session question to delete.
 */
package app.alrenor

data class DeleteAgendaSessionQuestionDomainBody(
    val eventId: Int,
    val agendaComponentId: Int,
    val agendaSessionId: Int,
    val agendaSessionQuestionId: Int,
)
