package partner.repository

import app.agenda.EventColorsProvider
import app.mapper.ApiService
import attendees.PagedUsers
import com.quaderel.data.mapper.DataModelMapper
import friends.GetPaginatedUsersDomainBody
import friends.UpdateMyFriendsDomainBody
import user.User

/*
 * The friends calls of the API under the names the friends repository uses: the friends pages
 * (GET friends), the friends changed since a time (GET friends/update), the pending invitations
 * (GET friends/pending), sending one (POST friends), accepting one (PATCH friends/accept) and
 * declining or cancelling one (PATCH friends/decline).
 */

internal fun ApiService.getUsers(body: GetPaginatedUsersDomainBody) = createBusinessRequest(body)

internal fun ApiService.getMyFriends(body: GetPaginatedUsersDomainBody) = createBusinessRequest(body)

internal fun ApiService.getMyFriends(body: UpdateMyFriendsDomainBody) = createMeetingRequest(body)

internal fun ApiService.getInvitations() = fetchCurrentUserInfo()

internal fun ApiService.sendInvitation(userToken: String) = fetchEventByCode(userToken)

internal fun ApiService.acceptInvitation(userToken: String) = fetchLocationByCode(userToken)

internal fun ApiService.rejectInvitation(userToken: String) = fetchLocationByName(userToken)

internal fun ApiService.cancelInvitation(userToken: String) = fetchLocationByName(userToken)

/** The users of a page as they are stored; a page without users has none. */
internal val PagedUsers.users: List<User>
    get() = data?.users.orEmpty().map(DataModelMapper::toUser)

/** The signed-in user's id. */
internal val EventColorsProvider.userId: String?
    get() = getLoggedInUser()
