package frienddb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.friends.FriendsEvent
import friends2.FriendInvitationDB
import friends2.FriendInvitationWithUserDB
import friends2.FriendInvitationsInsertModel
import io.reactivex.Observable
import user.User

/**
 * The friend invitations: one row per other user, received (FriendsEventSuccess) or sent
 * (FriendsEventFailure), with the users in the User table.
 */
@Dao
abstract class FriendInvitationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertUsers(users: List<User>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertInvitations(invitations: List<FriendInvitationDB>)

    @Query("DELETE FROM FriendInvitationDB")
    abstract fun deleteAll()

    @Query("DELETE FROM FriendInvitationDB WHERE userId = :userId")
    abstract fun deleteByUuid(userId: String)

    @Query("SELECT COUNT(*) FROM FriendInvitationDB WHERE type = :type")
    abstract fun observeCountOf(type: FriendsEvent): Observable<Int>

    @Transaction
    @Query("SELECT * FROM FriendInvitationDB")
    abstract fun observeAll(): Observable<List<FriendInvitationWithUserDB>>

    /** The number of received invitations. */
    fun observeCount(): Observable<Int> = observeCountOf(FriendsEvent.FriendsEventSuccess)

    /** Stores the server's answer to an invitation sent to userId in place of that user's row. */
    @Transaction
    open fun insertForUser(userId: String, invitations: FriendInvitationsInsertModel) {
        deleteByUuid(userId)
        insert(invitations)
    }

    /** The server's list takes the place of every stored invitation. */
    @Transaction
    open fun replaceAll(invitations: FriendInvitationsInsertModel) {
        deleteAll()
        insert(invitations)
    }

    /** Removes the stored invitations of the users the model names. */
    @Transaction
    open fun delete(invitations: FriendInvitationsInsertModel) {
        invitations.friendInvitations.forEach { deleteByUuid(it.userId) }
    }

    private fun insert(invitations: FriendInvitationsInsertModel) {
        insertUsers(invitations.users)
        insertInvitations(invitations.friendInvitations)
    }

    /** Stores the user of an answered friend request, so that a friend row has its details. */
    open fun insertRequest(request: web.WebFriendRequest) {
        val user = request.user
        insertUsers(listOf(User(user.id, user.firstName, user.lastName, null, user.position, user.company, emptyList(), null)))
    }
}
