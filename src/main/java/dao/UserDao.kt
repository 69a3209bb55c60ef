package dao

/**
 * The signed-in user's store under the name the mapping3 user repository provider gives it; the
 * work is app.session.SessionStore's.
 */
abstract class UserDao : app.session.SessionStore()
