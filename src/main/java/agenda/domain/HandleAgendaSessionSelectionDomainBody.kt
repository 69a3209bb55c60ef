/*
 * Event, component and session of a user's choice, with the new selection state.
 */
package agenda.domain

import com.quaderel.domain.agenda.SessionModel

data class HandleAgendaSessionSelectionDomainBody(
    val eventId: Int,
    val componentId: Int,
    val session: SessionModel,
    val isSelected: Boolean
)
