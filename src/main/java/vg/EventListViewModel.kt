package vg

import app.event.usecase.ObserveEventListUseCase

/**
 * eventlist.EventListViewModel under the name the inject providers give it, built with the use
 * case that follows the listed events.
 */
class EventListViewModel(
    @JvmField val observeEventListUseCase: ObserveEventListUseCase
) : eventlist.EventListViewModel()
