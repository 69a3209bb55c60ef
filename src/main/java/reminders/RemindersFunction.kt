package reminders

import io.reactivex.functions.Function

/**
 * The last step of setting an event's session reminders (DispatchingFunctions kind 10): once the
 * reminders of the loaded sessions are updated, the chain emits true, as [UpdateRemindersAction]
 * does.
 */
object RemindersFunction : Function<List<*>, Boolean> {

    override fun apply(updatedSessions: List<*>): Boolean = true
}
