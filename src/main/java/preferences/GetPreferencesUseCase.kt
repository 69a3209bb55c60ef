package preferences

import repository.PreferencesRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The user's preferences, from the preferences repository (app/wiring/SwitchProvider kind 10 builds it).
 */
class GetPreferencesUseCase(
    private val _repository: PreferencesRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
