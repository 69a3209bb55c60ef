package frienddb

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import friends2.FriendDB
import user.User

/**
 * The signed-in user's friends: a FriendDB row per friend, whose details stand in the User table.
 * The list is ordered by first name, last name and id.
 */
@Dao
abstract class FriendDao {

    @Query(
        "SELECT User.*, User.id = (SELECT sectionUser.id FROM FriendDB AS sectionFriend " +
            "INNER JOIN User AS sectionUser ON sectionUser.id = sectionFriend.userId " +
            "WHERE upper(substr(sectionUser.firstName, 1, 1)) = upper(substr(User.firstName, 1, 1)) " +
            "ORDER BY upper(sectionUser.firstName), upper(sectionUser.lastName), sectionUser.id LIMIT 1) AS hasSection " +
            "FROM FriendDB INNER JOIN User ON User.id = FriendDB.userId " +
            "ORDER BY upper(User.firstName), upper(User.lastName), User.id"
    )
    abstract fun fetchPartnerIdsPagedList(): DataSource.Factory<Int, FriendListRow>

    /** How many stored users go by the full name ("first last"). */
    @Query("SELECT COUNT(*) FROM User WHERE (firstName || ' ' || lastName) = :name")
    abstract fun isNameAvailable(name: String): LiveData<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertUsers(users: List<User>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFriends(friends: List<FriendDB>)

    @Query("DELETE FROM FriendDB")
    abstract fun deleteAllFriends()

    @Query("DELETE FROM FriendDB WHERE userId = :userId")
    abstract fun deleteBy(userId: String)

    /**
     * Stores a page of friends. The first page (no lastFriendId) replaces the stored friends; a
     * later page adds to them.
     */
    @Transaction
    open fun saveFriends(lastFriendId: String?, users: List<User>) {
        if (lastFriendId == null) deleteAllFriends()
        insertUsers(users)
        insertFriends(users.map { FriendDB(it.id) })
    }

    /** Adds one friend row. */
    open fun insertFriend(friend: FriendDB) = insertFriends(listOf(friend))

    /** Removes the friend row of [userId]. */
    open fun deleteFriend(userId: String) = deleteBy(userId)
}
