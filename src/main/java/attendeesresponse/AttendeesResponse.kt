package attendeesresponse

import com.quaderel.domain.user.UserDomainModel

/** A page of attendees as a request for an agenda session's or a component's attendees answers it. */
class AttendeesResponse(@JvmField val users: List<UserDomainModel>)
