package account

import com.quaderel.data.rest.RestApiManager
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Deletes the signed-in user's account on the server; emits the response's success flag.
 */
class DeleteAccountUseCase(
    private val restApiManager: RestApiManager,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    fun buildUseCaseSingle(): Single<Boolean> = applySchedulers(restApiManager.deleteAccount())
}
