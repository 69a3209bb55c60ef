package partners

import app.agenda.PartnersRepository
import com.quaderel.domain.component.model.ComponentDomainModel
import io.reactivex.Observable
import partnermodel.PartnerCategory
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The stored partner categories of a partners component with their partners; emits again on each
 * change of the stored data.
 */
class ObservePartnerCategoriesUseCase(
    @JvmField
    val repository: PartnersRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(component: ComponentDomainModel): Observable<List<PartnerCategory>> =
        applySchedulers(repository.observeCategories(component.id))

    /** The stream subscribed and observed on this use case's schedulers. */
    fun <T> compose(observable: Observable<T>): Observable<T> = applySchedulers(observable)
}
