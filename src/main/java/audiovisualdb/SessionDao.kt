package audiovisualdb

/**
 * The audio-visual category store under the name the di2 providers give it; the work is
 * app.domain.session.SessionDao's.
 */
abstract class SessionDao : app.domain.session.SessionDao()
