package photos

import app.session.SessionStore
import user.User

/**
 * The photo booth's stored users: the authors saved with its photos, read by their id
 * (app.mapping2.SwitchFunction kind 11 checks that the user with a given id is stored).
 */
class PhotoBoothRepository(@JvmField val userStore: SessionStore) {

    /** The stored user with this id; throws when no user with it is stored. */
    fun getUser(id: String): User =
        userStore.load(id) ?: throw NoSuchElementException("No stored user with the id $id")
}
