package sessions

/**
 * The agenda session model, under the name the session screens use.
 */
typealias SessionModel = com.quaderel.domain.agenda.SessionModel
