package sessions

import agendaview.FilterStore

/**
 * Keeps the agenda's session filters as the filter dialog left them; the merged Java functions
 * save them through [repository].
 */
class SessionFiltersUseCase(
    @JvmField val repository: FilterStore
)
