package validation

import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import java.util.concurrent.TimeUnit

/**
 * Tells for each typed text, once typing pauses for 300 ms, whether it holds more than
 * white space; [validate] hands every result to its callback on the main thread.
 */
class NotEmptyTextValidationUseCase(schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    // The text comes from a view's changes, which are subscribed to on the main thread: only the
    // results move to the observe scheduler.
    fun validate(text: Observable<String>, onResult: (Boolean) -> Unit): Observable<Boolean> =
        text.debounce(300, TimeUnit.MILLISECONDS).map { it.isNotBlank() }
            .observeOn(observeScheduler)
            .doOnNext { onResult(it) }
}
