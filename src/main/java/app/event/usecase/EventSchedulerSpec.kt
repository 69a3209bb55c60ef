package app.event.usecase

import io.reactivex.functions.Function

/**
 * The typed text as a String, the first step of the country check (app.mapping2.SwitchFunction's
 * country branch) before the text is matched against the country names.
 */
class EventSchedulerSpec private constructor() : Function<CharSequence, String> {

    override fun apply(text: CharSequence): String = text.toString()

    companion object {
        @JvmField
        val defaultSpec = EventSchedulerSpec()
    }
}
