package app.privario.db

import user.User

/**
 * One fetched page of photos and their authors, as two lists to store together.
 */
data class PrivaRioPhotosWithUsersDb(
    val photos: List<PrivaRioPhotoDb>,
    val users: List<User>,
)
