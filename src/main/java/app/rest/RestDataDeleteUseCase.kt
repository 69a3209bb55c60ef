/*
 * Takes a TaxiListItemsRequest and returns the repository's getSurveyAnswers result, a Single list
 * of ListItemModel, routed through the schedulers BaseUseCase is built with.
 */
package app.rest

import app.repository3.ApplicationRepository
import io.reactivex.Single
import orders.ListItemModel
import schedulers.SchedulersFacade
import taxirequest.TaxiListItemsRequest
import usecase.BaseUseCase

class RestDataDeleteUseCase constructor(
    private val _restDomainRepository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /** The taxi orders of a taxi component. */
    fun execute(request: TaxiListItemsRequest): Single<List<ListItemModel>> =
        applySchedulers(_restDomainRepository.getSurveyAnswers(request))
}
