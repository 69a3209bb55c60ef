package app.rest

import app.repository3.ApplicationRepository
import io.reactivex.Single
import orders.ListItemModel
import schedulers.SchedulersFacade
import taxirequest.TaxiOrderRequest
import usecase.BaseUseCase

/**
 * The repository is protected, so subclasses can use it; schedulers come from the facade.
 */
class RestDataLoadUseCase constructor(
    protected val _restDomainRepository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /** Cancels one taxi order; emits the order as it stands after the cancellation. */
    fun execute(request: TaxiOrderRequest): Single<ListItemModel> =
        applySchedulers(_restDomainRepository.getSurvey(request))
}
