/*
 * Serves the friend and partner repositories over the server API and the local Room store. Each
 * server call writes its result through userDataSource or partnerDao inside doOnSuccess before the
 * result is mapped and emitted. As a result, local observers see the change before the caller gets
 * its answer. Reads such as invitations, their count and paged partners come from local streams.
 * Multi-table writes share the database field's transactions.
 */
package partner.repository

import app.mapper.ApiService
import androidx.lifecycle.LiveData
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.reactivex.Single
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.user.UserDomainModel
import app.friends.InvitationStatus
import friends.GetPaginatedUsersDomainBody
import friends.UpdateMyFriendsDomainBody
import nl.PartnerDao
import nl.UserDataSource
import app.user.paging.PagedUsersDomainModel
import user.User
import app.user.usecase.PersonListItem
import zl.PartnerMapper
import app.agenda.EventUserSession
import app.agenda.FriendsRepository

class PartnerRepositoryImpl(
    @JvmField val database: RoomDB,
    @JvmField val partnerDao: PartnerDao,
    private val partnerMapper: PartnerMapper,
    private val userDataSource: UserDataSource,
    private val apiService: ApiService,
    private val userSession: EventUserSession,
) : FriendsRepository, PartnerRepository {

    /**
     * If the request fails, nothing is stored and the error reaches the caller.
     */
    override fun getUsers(body: GetPaginatedUsersDomainBody): Single<PagedUsersDomainModel> {
        val usersSingle = apiService.getUsers(body)
        // Stores the fetched users before they are mapped to the domain model
        val savingSingle = io.reactivex.internal.operators.single.SingleDoOnSuccess(usersSingle) { response -> saveUsers(response.users) }
        // Saving happens before mapping. If saveUsers throws, the Single errors instead of
        // emitting.
        return io.reactivex.internal.operators.single.SingleMap(savingSingle) { response ->
            DataModelMapper.toPagedUsersDomainModel(response)
        }
    }

    override fun sendInvitation(model: UserDomainModel): Single<Boolean> {
        val invitationSingle = apiService.sendInvitation(model.id)
        // The invitation from the server is stored against the invited user's id.
        val savingSingle = io.reactivex.internal.operators.single.SingleDoOnSuccess(invitationSingle) { invitation ->
            userDataSource.insertForUser(model.id, invitation)
        }
        return io.reactivex.internal.operators.single.SingleMap(savingSingle) { true }
    }

    /**
     * Builds a paged LiveData over the partner DAO's data source factory and loads pages on the IO
     * executor.
     */
    override fun getPagedPartners(): LiveData<PagedList<PersonListItem>> {
        // The user id is read once here, so each item is paired with the id that was current when
        // the LiveData was built.
        val currentUserId = userSession.userId
        val dataFactory = partnerDao
            .fetchPartnerIdsPagedList()
            .map { user -> user to currentUserId }
        val mappedFactory = dataFactory.map { item -> DataModelMapper.toPersonListItem(item) }

        // pageSize, prefetchDistance, enablePlaceholders, initialLoadSizeHint, maxSize
        val config = PagedList.Config.Builder()
            .setPageSize(40)
            .setPrefetchDistance(40)
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(3 * 40)
            .setMaxSize(Integer.MAX_VALUE)
            .build()
        val ioExecutor = ArchTaskExecutor.getIOThreadExecutor()
        return LivePagedListBuilder(mappedFactory, config).setFetchExecutor(ioExecutor).build()
    }

    /**
     * Replaces all stored invitations with the server's list, then emits true. A failed request
     * leaves the stored ones as they are.
     */
    override fun refreshInvitations(): Single<Boolean> {
        return apiService.getInvitations()
            .doOnSuccess { invitations -> userDataSource.replaceAll(invitations) }
            .map { true }
    }

    override fun observeInvitationsCount(): io.reactivex.Observable<Int> {
        return userDataSource.observeCount()
    }

    /**
     * True only when the DAO's value is 0; for example, a value of 1 gives false.
     */
    override fun isNameAvailable(name: String): LiveData<Boolean> {
        return Transformations.map(partnerDao.isNameAvailable(name)) { it == 0 }
    }

    override fun cancelInvitation(model: UserDomainModel): Single<Boolean> {
        val cancelSingle = apiService.cancelInvitation(model.id)
        // The invitation returned by the server is the one deleted locally.
        val deletingSingle = io.reactivex.internal.operators.single.SingleDoOnSuccess(cancelSingle) { invitation -> userDataSource.delete(invitation) }
        return io.reactivex.internal.operators.single.SingleMap(deletingSingle) { true }
    }

    override fun acceptInvitation(uuid: String): Single<Boolean> {
        val acceptSingle = apiService.acceptInvitation(uuid)
        // As in cancelInvitation, the stored invitation is removed only after the server accepts.
        val deletingSingle = io.reactivex.internal.operators.single.SingleDoOnSuccess(acceptSingle) { invitation -> userDataSource.delete(invitation) }
        return io.reactivex.internal.operators.single.SingleMap(deletingSingle) { true }
    }

    /**
     * Each list the local store emits is mapped again, so this stream follows every change to the
     * stored invitations.
     */
    override fun observeInvitations(): io.reactivex.Observable<List<InvitationStatus>> {
        val invitations = userDataSource.observeAll()
        return invitations.map { DataModelMapper.toInvitationStatuses(it) }
    }

    override fun rejectInvitation(uuid: String): Single<Boolean> {
        val rejectSingle = apiService.rejectInvitation(uuid)
        // Deletion here uses the uuid passed in, not the server's response.
        val deletingSingle = io.reactivex.internal.operators.single.SingleDoOnSuccess(rejectSingle) { userDataSource.deleteByUuid(uuid) }
        return io.reactivex.internal.operators.single.SingleMap(deletingSingle) { true }
    }

    /** Ends the friendship on the server, then drops the stored friend. */
    override fun removeFriend(model: UserDomainModel): Single<Boolean> =
        apiService.removeFriend(model.id).doOnSuccess { partnerDao.deleteFriend(model.id) }

    fun saveUsers(list: List<User>) {
        // In a transaction, a failed insert leaves none of the list stored.
        database.runInTransaction { partnerDao.insertUsers(list) }
    }

    override fun getFriends(page: Int, query: String?): Single<PagedUsersDomainModel> {
        // The page and query travel in one body, and the query is also handed to saveFriends along
        // with the received users.
        val friendsSingle = apiService.getMyFriends(GetPaginatedUsersDomainBody(page, query))
            .doOnSuccess { response -> partnerDao.saveFriends(query, response.users) }
        return friendsSingle.map { DataModelMapper.toFriendsDomainModel(it) }
    }

    // Friends changed since the given time; the stored friends are mapped the same way as in getFriends.
    override fun updateMyFriends(body: UpdateMyFriendsDomainBody): Single<PagedUsersDomainModel> {
        // On a failed request nothing is written. On success, the write finishes before the mapped
        // result is emitted.
        return apiService.getMyFriends(body)
            .doOnSuccess { response ->
                // Added to the stored friends: the answer holds only the friends changed since then.
                database.runInTransaction {
                    // The users go in before their friend rows, and both are in one transaction.
                    partnerDao.insertUsers(response.users)
                    // Each friend row is built from a user's id alone.
                    partnerDao.insertFriends(response.users.map { friends2.FriendDB(it.id) })
                }
            }
            .map { DataModelMapper.toFriendsDomainModel(it) }
    }

    /** The load of the friend invitations (HasFriendsUseCase, the invitations' load): the pending ones stored. */
    override fun hasFriends(): Single<Boolean> = refreshInvitations()

    /** Stores the server's invitations, with their users, in place of the stored ones. */
    fun saveFriendInvitations(invitations: friends2.FriendInvitationsInsertModel) {
        // refreshInvitations uses the same replaceAll, so both paths replace one stored set.
        userDataSource.replaceAll(invitations)
    }

    /** Stores the contacts the server sent, as [saveUsers] stores users. */
    fun saveContacts(contacts: List<User>) = saveUsers(contacts)
}
