package app.events

import app.events.usecase.EventRepository

/**
 * Follows one event by its id: each id it is given is turned into the stream of that stored event
 * with its components.
 */
class EventIdPresenter(@JvmField val eventRepository: EventRepository)
