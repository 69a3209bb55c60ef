/*
 * Resets the stored state behind an EventColorsProvider inside one deferred callable, keeping the
 * signed-in user id across the reset, under the facade's subscribe and observe schedulers.
 */
package app.event.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.agenda.EventColorsProvider
import io.reactivex.Single

class ClearStorageUseCase(
    facade: SchedulersFacade,
    private val _storageRepository: EventColorsProvider
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {

    /** Clears everything stored about the current event; who is signed in stays stored. */
    fun execute(): Single<Boolean> =
        applySchedulers(Single.fromCallable {
            // Read before reset so the pre-reset id is kept; it is written back only if the
            // provider is also a storage.StorageRepository.
            val userId = _storageRepository.getLoggedInUser()
            _storageRepository.reset()
            (_storageRepository as? storage.StorageRepository)?.setUserId(userId)
            true
        })
}
