package venueusecase

import app.agenda.VenuesRepository
import com.quaderel.domain.component.model.ComponentDomainModel
import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import venuemodel.CategoryWithCount

/**
 * The stored venue categories of a venues component with their venue counts; emits again on each
 * change of the stored data.
 */
class ObserveVenuesCategoriesUseCase(
    private val _venuesRepository: VenuesRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(component: ComponentDomainModel): Observable<List<CategoryWithCount>> =
        applySchedulers(_venuesRepository.observeVenuesCategories(component.id))
}
