package wrappers

import user.User

/**
 * A result that carries a stored user row as its [data]; the mapper turns the row into the user's
 * domain model.
 */
class DataWrapper(@JvmField val data: User)
