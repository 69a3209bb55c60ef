package sessionrating

import app.agenda.EventsRepository
import app.components.ComponentIdDomainBody
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import io.reactivex.Single
import rating.RatingConfiguration
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The rating questions of an agenda component's sessions, read from the stored component's
 * settings. A component that is not stored has no questions.
 */
class LoadRatingConfigurationsUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {

    fun execute(componentId: Int): Single<List<RatingConfiguration>> =
        applySchedulers(_eventsRepository.getComponent(ComponentIdDomainBody(componentId)).map { component ->
            component.value?.let { ComponentInfoModelMapper.getAgendaRatingConfigurations(it) } ?: emptyList()
        })
}
