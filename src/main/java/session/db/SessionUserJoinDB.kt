/*
 * Pairs one user id with one session id as a join row.
 */
package session.db

internal data class SessionUserJoinDB(val userId: String, val sessionId: Int)
