package session.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored ticket of one agenda session, with its price, quantity and remaining count.
 */
@Entity
data class AgendaSessionTicketDB(
    @PrimaryKey
    val id: Int,
    val agendaSessionId: Int,
    val name: String,
    val description: String,
    val price: Int,
    val quantity: Int,
    val ticketsLeft: Int,
    val currency: String
)
