package schedulefilter

import schedule.ScheduleInteractor
import schedule.ScheduleRepository
import schedule.ScheduleSessionsProvider
import schedule.ScheduleSettingsRepository

/**
 * The quiz question presenter (app.quiz.ui.ScheduleFilterPresenter) as the ixlebex provider
 * builds it, with the quiz use cases; the third one submits the quiz.
 */
class ScheduleFilterPresenter(
    @JvmField val scheduleInteractor: ScheduleInteractor,
    @JvmField val scheduleSessionsProvider: ScheduleSessionsProvider,
    submitUseCase: ScheduleRepository,
    @JvmField val scheduleSettingsRepository: ScheduleSettingsRepository
) : app.quiz.ui.ScheduleFilterPresenter() {
    init {
        scheduleRepository = submitUseCase
    }
}
