package app.event.usecase

import bv.o_2
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.a_2
import np.SchedulersFacade
import op.BaseUseCase
import pv.DeferredSingle
import pv.FlatMappedSingle
import pv.MappedSingle
import app.agenda.EventColorsProvider
import app.agenda.EventsRepository

class IsStorageReadyUseCase(
    facade: SchedulersFacade,
    private val _storageManager: EventColorsProvider,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeOnScheduler(), facade.observeOnScheduler(), 3) {
    fun isStorageReady(): o_2<Boolean> =
            if (_storageManager.isEnabled()) {
                // isEnabled is read again inside the chain, apart from the check above that chose
                // this branch.
                val prefetched = SingleFlatMap(DeferredSingle { _storageManager.isEnabled() }) {
                    _eventsRepository.prefetchAtendees()
                }
                // The emitted value is the flag as read after prefetching, not the prefetch
                // result.
                val mapped = MappedSingle(prefetched) { _storageManager.isEnabled() }
                val handled = a_2(mapped) { }
                // any error ends up as false
                applySchedulers(FlatMappedSingle(handled, { false }, null))
            } else {
                o_2.h(false)
            }
}
