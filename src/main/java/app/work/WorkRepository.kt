package app.work

/**
 * The background work of an event: scheduled when the event is opened, cancelled when it is left.
 */
interface WorkRepository {

    fun scheduleWorkForEvent(eventId: Int)

    fun cancelWorkForEvent(eventId: Int)

    fun cancelAllWork()
}
