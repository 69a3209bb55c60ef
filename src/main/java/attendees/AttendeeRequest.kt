package attendees

import photos.PhotoBoothRepository
import java.util.concurrent.Callable

/**
 * Reads an attendee once subscribed: kind 1 (app.mapping2.SwitchFunction kind 11) reads the stored
 * user with the id [argument] from the photo booth repository [owner]; it is the only kind.
 */
class AttendeeRequest(
    private val owner: Any,
    private val argument: Any,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Callable<Any> {

    override fun call(): Any = (owner as PhotoBoothRepository).getUser(argument as String)
}
