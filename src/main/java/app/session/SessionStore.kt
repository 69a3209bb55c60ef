package app.session

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import dao.UpdatingDao
import actions.ActionModel
import user.User

/**
 * The stored users: the signed-in user's row and the people the other stores refer to (thread
 * members, posters, meeting partners). Saving a user that is already stored updates its row in
 * place (UpdatingDao), so the inbox messages and thread memberships that refer to the user stay.
 */
@Dao
abstract class SessionStore : UpdatingDao<User>() {

    @Query("SELECT * FROM User WHERE id = :id")
    abstract fun load(id: String): User?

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
