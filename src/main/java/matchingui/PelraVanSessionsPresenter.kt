package matchingui

import app.agenda.PelraVanRepository

/**
 * Presents the meeting sessions of a component: the merged callback (CallbackDispatcher kind 8)
 * loads the meetings of the component that the request names, of its session type.
 */
class PelraVanSessionsPresenter(@JvmField val meetingsRepository: PelraVanRepository)
