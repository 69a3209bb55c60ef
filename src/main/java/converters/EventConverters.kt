package converters

import domain.event.EventWithComponentsDomainModel
import io.reactivex.functions.Function

/**
 * Conversions of loaded events.
 */
enum class EventConverters : Function<Any, Any> {

    /** An event with its components as the event alone. */
    TO_EVENT {
        override fun apply(value: Any): Any = (value as EventWithComponentsDomainModel).event
    }
}
