/*
 * Builds the navigation to the ticket dialog. The action id picks the destination, and the bundle
 * carries the colours, the user and both reservations under fixed keys that the dialog reads back.
 */
package actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R

/**
 * Opens the ticket dialog for one reservation: a session ticket or an event ticket, the other is
 * null.
 */
data class OpenTicketReservationAction(
    val drawableColors: EventColorsDomainModel?,
    val user: UserDomainModel,
    val sessionTicketReservation: AgendaSessionTicketReservationDomainModel?,
    val eventTicketReservation: EventTicketReservationDomainModel?
) : NavDirections {

    override fun getActionId(): Int = R.id.ticketDialog

    override fun getArguments(): Bundle = Bundle().apply {
        // putSerializable accepts null, so missing colours and the absent reservation are still
        // written under their keys as null; the dialog tells the two kinds of ticket apart by
        // which key holds a value.
        putSerializable("colors", drawableColors)
        putSerializable("user", user)
        putSerializable("session_ticket_reservation", sessionTicketReservation)
        putSerializable("event_ticket_reservation", eventTicketReservation)
    }
}
