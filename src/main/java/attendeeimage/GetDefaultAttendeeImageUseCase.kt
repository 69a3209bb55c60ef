package attendeeimage

import repository.AttendeesRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The default image of an attendee, from the attendees' repository (app/wiring/SwitchProvider kind 7 builds it).
 */
class GetDefaultAttendeeImageUseCase(
    private val _repository: AttendeesRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
