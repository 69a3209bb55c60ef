package matchingui

import app.agenda.PelraVanRepository

/**
 * Presents the meeting components of an event: for a component whose data is stored, the merged
 * callback (CallbackDispatcher kind 7) loads its meetings of the component's session type.
 */
open class PelraVanComponentsPresenter(@JvmField val meetingsRepository: PelraVanRepository)
