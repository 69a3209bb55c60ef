package app.util.events

/**
 * Something that happened, handed by a [Publisher] to its subscribers.
 */
open class Event
