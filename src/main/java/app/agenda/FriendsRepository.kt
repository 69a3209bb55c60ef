/*
 * Covers friends and invitations: paged user and friend lists, sending, cancelling, accepting and
 * rejecting invitations, removing a friend, and streams of the invitations and their count.
 */
package app.agenda

import friends.UpdateMyFriendsDomainBody
import io.reactivex.Single
import com.quaderel.domain.user.UserDomainModel
import app.friends.InvitationStatus
import friends.GetPaginatedUsersDomainBody
import app.user.paging.PagedUsersDomainModel

interface FriendsRepository {

    fun getUsers(body: GetPaginatedUsersDomainBody): Single<PagedUsersDomainModel>

    /**
     * Send and cancel take the user model, while accept and reject take the invitation's uuid
     * string.
     */
    fun sendInvitation(model: UserDomainModel): Single<Boolean>

    fun refreshInvitations(): Single<Boolean>

    fun observeInvitationsCount(): io.reactivex.Observable<Int>

    fun cancelInvitation(model: UserDomainModel): Single<Boolean>

    fun acceptInvitation(uuid: String): Single<Boolean>

    fun observeInvitations(): io.reactivex.Observable<List<InvitationStatus>>

    fun rejectInvitation(uuid: String): Single<Boolean>

    fun removeFriend(model: UserDomainModel): Single<Boolean>

    /**
     * Unlike getUsers and updateMyFriends, this takes the page and an optional query directly
     * instead of a body.
     */
    fun getFriends(page: Int, query: String?): Single<PagedUsersDomainModel>

    fun hasFriends(): Single<Boolean>

    fun updateMyFriends(body: UpdateMyFriendsDomainBody): Single<PagedUsersDomainModel>
}
