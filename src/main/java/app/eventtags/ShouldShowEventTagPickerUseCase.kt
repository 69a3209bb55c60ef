package app.eventtags

import app.agenda.EventsRepository
import app.data.dao2.FlagDao
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import usertags.LoadEventUserTagsDomainBody
import usertags.ShouldShowEventTagPickerDomainBody

/**
 * The tag picker is offered when the event has tags to pick from and the user has not saved the
 * event's tags yet: a save records the event as checked in [_eventTagPickerPreferencesRepository].
 */
class ShouldShowEventTagPickerUseCase(
    private val _eventsRepository: EventsRepository,
    schedulers: SchedulersFacade,
    private val _eventTagPickerPreferencesRepository: FlagDao
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: ShouldShowEventTagPickerDomainBody): Single<Boolean> =
        applySchedulers(
            _eventsRepository.observeProfileTags(LoadEventUserTagsDomainBody(body.eventId))
                .map { it.isNotEmpty() && !_eventTagPickerPreferencesRepository.isChecked(body.eventId) }
        )
}
