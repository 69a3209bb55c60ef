/*
 * Reports storage readiness: when the provider is enabled it fetches the event ids, then rereads
 * isEnabled as the result and maps any failure to false; otherwise it emits false.
 */
package app.event.usecase

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleDoOnError
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleMap
import app.agenda.EventColorsProvider
import app.agenda.EventsRepository

class IsStorageReadyUseCase(
    facade: SchedulersFacade,
    private val _storageManager: EventColorsProvider,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {
    /**
     * The branch is chosen once, on the calling thread, when the method is called.
     */
    fun isStorageReady(): Single<Boolean> =
            if (_storageManager.isEnabled()) {
                val prefetched = SingleFlatMap(SingleFromCallable { _storageManager.isEnabled() }) {
                    // The ids are ignored; only success matters, since a failure becomes false
                    // below.
                    _eventsRepository.getEventIds()
                }
                val mapped = SingleMap(prefetched) { _storageManager.isEnabled() }
                val handled = SingleDoOnError(mapped) { }
                // any error ends up as false
                applySchedulers(SingleOnErrorReturn<Boolean>(handled, { false }, null))
            } else {
                // No schedulers applied; emits false on subscription.
                Single.just(false)
            }

    /**
     * The name under which the Java callables reach the events repository.
     */
    @JvmField
    val eventsRepository: EventsRepository = _eventsRepository
}
