package eventscoped

import io.reactivex.Single

/**
 * Fetches one item of an event and stores it; emits true once it is stored.
 */
interface EventScopedRepository {

    fun load(eventId: Int, id: Int): Single<Boolean>
}
