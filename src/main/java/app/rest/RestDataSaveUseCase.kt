/*
 * Forwards a TaxiOrderRequest to the repository's getSurveyQuestions and returns that Single list
 * of TaxiDestination through applySchedulers.
 */
package app.rest

import app.repository3.ApplicationRepository
import com.quaderel.domain.taxi.model.TaxiDestination
import com.quaderel.domain.taxi.request.TaxiOrderRequest
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The subscribe and observe schedulers are taken from the facade once, at construction.
 */
class RestDataSaveUseCase constructor(
    protected val _restDomainRepository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /** The destinations a taxi of the component can be ordered to. */
    fun execute(request: TaxiOrderRequest): Single<List<TaxiDestination>> =
        applySchedulers(_restDomainRepository.getSurveyQuestions(request))
}
