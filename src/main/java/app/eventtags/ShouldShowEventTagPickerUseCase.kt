package app.eventtags

import app.agenda.EventsRepository
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import usertags.LoadEventUserTagsDomainBody
import usertags.ShouldShowEventTagPickerDomainBody

/**
 * The tag picker is offered when the event has tags to pick from.
 */
class ShouldShowEventTagPickerUseCase(
    private val _eventsRepository: EventsRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: ShouldShowEventTagPickerDomainBody): Single<Boolean> =
        applySchedulers(
            _eventsRepository.observeProfileTags(LoadEventUserTagsDomainBody(body.eventId))
                .map { it.isNotEmpty() }
        )
}
