package partner.repository

import app.mapper.MeetingApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.z
import b1.j_2
import bv.o_2
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.user.UserDomainModel
import app.friends.InvitationStatus
import friends.GetPaginatedUsersDomainBody
import friends.UpdateMyFriendsDomainBody
import nl.PartnerDao
import nl.UserDataSource
import app.user.paging.PagedUsersDomainModel
import xm.User
import app.user.usecase.PersonListItem
import zl.PartnerMapper
import app.agenda.EventUserSession
import app.agenda.FriendsRepository

/**
 * Serves both repositories. Each invitation change is first sent to the server, and only then
 * mirrored into local storage.
 */
class PartnerRepositoryImpl(
    private val database: RoomDB,
    private val partnerDao: PartnerDao,
    private val partnerMapper: PartnerMapper,
    private val userDataSource: UserDataSource,
    private val apiService: MeetingApi,
    private val userSession: EventUserSession,
) : FriendsRepository, PartnerRepository {

    override fun getUsers(body: GetPaginatedUsersDomainBody): o_2<PagedUsersDomainModel> {
        val usersSingle = apiService.getUsers(body)
        // Stores the fetched users before they are mapped to the domain model
        val savingSingle = pv.e_2(usersSingle) { response -> saveUsers(response.users) }
        // Mapping happens after saving, so the raw response users are what get stored.
        return io.reactivex.internal.operators.single.a_2(savingSingle) { response ->
            DataModelMapper.toPagedUsersDomainModel(response)
        }
    }

    override fun sendInvitation(model: UserDomainModel): o_2<Boolean> {
        val invitationSingle = apiService.sendInvitation(model.id)
        // Caches the returned invitation under the invited user's id. The result is true once the
        // request and the insert complete.
        val savingSingle = pv.e_2(invitationSingle) { invitation ->
            userDataSource.insertForUser(model.id, invitation)
        }
        return io.reactivex.internal.operators.single.a_2(savingSingle) { true }
    }

    override fun getPagedPartners(): LiveData<j_2<PersonListItem>> {
        val currentUserId = userSession.userId
        val dataFactory = partnerDao
            .fetchPartnerIdsPagedList()
            .b { user -> user to currentUserId }
        val mappedFactory = b1.e_2(dataFactory) { item -> DataModelMapper.toPersonListItem(item) }

        // pageSize, prefetchDistance, enablePlaceholders, initialLoadSizeHint, maxSize
        val config = j_2.b_2(40, 40, true, 3 * 40, Integer.MAX_VALUE)
        val mainThreadExecutor = l.a_2.s
        val ioExecutor = l.a_2.r
        return b1.h(mainThreadExecutor, null, mappedFactory, config, ioExecutor, mainThreadExecutor).b
    }

    override fun refreshInvitations(): o_2<Boolean> {
        // The server's list replaces every locally stored invitation instead of merging with it.
        return apiService.getInvitations()
            .f { invitations -> userDataSource.replaceAll(invitations) }
            .i { true }
    }

    override fun observeInvitationsCount(): bv.h<Int> {
        return userDataSource.observeCount()
    }

    override fun isNameAvailable(name: String): LiveData<Boolean> {
        // The name counts as available only when the DAO result is exactly 0.
        return z.a(partnerDao.isNameAvailable(name)) { it == 0 }
    }

    override fun cancelInvitation(model: UserDomainModel): o_2<Boolean> {
        val cancelSingle = apiService.cancelInvitation(model.id)
        // Deletes the invitation object returned by the server, not the user.
        val deletingSingle = pv.e_2(cancelSingle) { invitation -> userDataSource.delete(invitation) }
        return io.reactivex.internal.operators.single.a_2(deletingSingle) { true }
    }

    override fun acceptInvitation(uuid: String): o_2<Boolean> {
        val acceptSingle = apiService.acceptInvitation(uuid)
        val deletingSingle = pv.e_2(acceptSingle) { invitation -> userDataSource.delete(invitation) }
        return io.reactivex.internal.operators.single.a_2(deletingSingle) { true }
    }

    override fun observeInvitations(): bv.h<List<InvitationStatus>> {
        val invitations = userDataSource.observeAll()
        return invitations.r { DataModelMapper.toInvitationStatuses(it) }
    }

    override fun rejectInvitation(uuid: String): o_2<Boolean> {
        val rejectSingle = apiService.rejectInvitation(uuid)
        // Deletes locally by the uuid that was passed in. The server response is ignored.
        val deletingSingle = pv.e_2(rejectSingle) { userDataSource.deleteByUuid(uuid) }
        return io.reactivex.internal.operators.single.a_2(deletingSingle) { true }
    }

    fun saveUsers(list: List<User>) {
        database.m { partnerDao.insertUsers(list) }
    }

    override fun getMyFriends(page: Int, query: String): o_2<PagedUsersDomainModel> {
        val friendsSingle = apiService.getMyFriends(UpdateMyFriendsDomainBody(page, query))
            .f { response -> partnerDao.saveFriends(query, response.users) }
        return friendsSingle.i { DataModelMapper.toFriendsDomainModel(it) }
    }
}
