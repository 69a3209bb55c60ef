package app.privario.db

import user.User

/**
 * One fetched page of photos and their authors, as two lists to store together.
 */
data class PrivaRioPhotosWithUsersDb(
    @JvmField val photos: List<PrivaRioPhotoDb>,
    @JvmField val users: List<User>,
)
