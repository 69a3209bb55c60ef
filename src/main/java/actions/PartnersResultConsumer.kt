package actions

import io.reactivex.functions.Consumer

/**
 * Result consumer of a partners load whose data is already shown: the use case has stored the
 * partners, and the screen observes the stored ones, so the result itself is not needed here.
 */
object PartnersResultConsumer : Consumer<Any?> {
    override fun accept(result: Any?) = Unit
}
