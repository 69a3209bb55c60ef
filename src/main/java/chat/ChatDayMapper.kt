package chat

import domain.event.EventIdDomainBody
import eventdb.EventDayEntity
import io.reactivex.functions.Consumer
import repository.ChatRepositoryImpl

/**
 * Stores the user's unavailabilities loaded for the event's days (the merged callback
 * CallbackDispatcher case 4): they replace the ones stored for the event.
 */
class ChatDayMapper(
    private val repository: ChatRepositoryImpl,
    private val body: EventIdDomainBody,
    private val eventDays: List<*>
) : Consumer<List<EventDayEntity>> {

    override fun accept(entities: List<EventDayEntity>) {
        repository.storeUnavailabilities(body, entities)
    }
}
