package app.session

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import dao.BaseDao
import actions.ActionModel
import user.User

/**
 * The stored users: the signed-in user's row and the people the other stores refer to (thread
 * members, posters, meeting partners). Saving a user that is already stored updates its row in
 * place: a replaced row (REPLACE deletes it first) would take with it, through the foreign keys'
 * cascades, the inbox messages and thread memberships that refer to the user.
 */
@Dao
abstract class SessionStore : BaseDao<User>() {

    @Query("SELECT * FROM User WHERE id = :id")
    abstract fun load(id: String): User?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertNew(users: List<User>): List<Long>

    @Update
    abstract fun updateStored(users: List<User>)

    @Transaction
    override fun insert(items: List<@JvmWildcard User>): List<Long> {
        updateStored(items)
        return insertNew(items)
    }

    @Transaction
    override fun insert(item: User): Long = insert(listOf(item)).first()

    @Transaction
    override fun insertAll(items: List<@JvmWildcard User>): List<Long> = insert(items)

    @Transaction
    open fun saveUsers(users: List<User>) {
        insert(users)
    }

    /** Stores the user row that the action carries. */
    open fun save(action: ActionModel) {
        insert(action.data)
    }

    /** Stores the user row that the action carries, as the sign-in step names it. */
    open fun update(action: ActionModel) {
        save(action)
    }
}
