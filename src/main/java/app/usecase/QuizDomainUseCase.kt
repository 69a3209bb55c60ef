/*
 * Holds an ApplicationRepository and hands the facade's subscribe and observe schedulers to
 * BaseUseCase; it declares no operations of its own.
 */
package app.usecase

import app.repository3.ApplicationRepository
import usecase.BaseUseCase
import schedulers.SchedulersFacade

class QuizDomainUseCase(
    private val _restDomainRepository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
): BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
