package eventinfo

import com.quaderel.domain.user.UserDomainModel

/**
 * What the event info screen knows of the current visit: the event it shows and the signed-in
 * user, if any. A null user means the screen is used as a guest.
 */
class EventSession {
    var eventId: Int? = null
    var user: UserDomainModel? = null
}
