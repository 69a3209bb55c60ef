package app.util.events

/**
 * Hands each [Event] to its subscribers.
 */
interface Publisher {

    /** Receives the events of a publisher. */
    fun interface Subscriber {
        fun onEvent(event: Event)
    }
}
