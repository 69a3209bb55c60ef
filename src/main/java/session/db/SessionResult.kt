package session.db

/**
 * The result of fetching one agenda session, as the session sync stores it
 * ([session.AgendaSessionInsertModel]: the session row with its child rows).
 */
interface SessionResult
