package app.event.usecase

import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.repository3.ApplicationRepository

/**
 * Runs calls of the remote repository, such as the pages of an event list, on the schedulers.
 */
class FetchRemoteDataUseCase(
    schedulers: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
{

    val repository: ApplicationRepository
        get() = _restDomainRepository

    fun <T> execute(single: Single<T>): Single<T> = applySchedulers(single)
}
