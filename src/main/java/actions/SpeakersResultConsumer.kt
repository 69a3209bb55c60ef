package actions

import io.reactivex.functions.Consumer

/**
 * Result consumer of a speakers load whose data is already shown: the use case has stored the
 * speakers, and the screen observes the stored ones, so the result itself is not needed here.
 */
object SpeakersResultConsumer : Consumer<Any?> {
    override fun accept(result: Any?) = Unit
}
