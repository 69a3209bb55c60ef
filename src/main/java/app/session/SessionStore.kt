package app.session

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import dao.BaseDao
import actions.ActionModel
import user.User

/**
 * The stored users: the signed-in user's row and the people the other stores refer to (thread
 * members, posters, meeting partners). Saving a user that is already stored replaces the row.
 */
@Dao
abstract class SessionStore : BaseDao<User>() {

    @Query("SELECT * FROM User WHERE id = :id")
    abstract fun load(id: String): User?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveUsers(users: List<User>)

    /** Stores the user row that the action carries. */
    open fun save(action: ActionModel) {
        insert(action.data)
    }

    /** Stores the user row that the action carries, as the sign-in step names it. */
    open fun update(action: ActionModel) {
        save(action)
    }
}
