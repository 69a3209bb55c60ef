package app.banners

import app.agenda.BannersRepository
import banners.GetBannersFromEventDomainBody
import com.quaderel.domain.banner.model.BannerDomainModel
import domain.event.EventWithComponentsDomainModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The banners of the given event, requested by the event's id.
 */
class GetBannersFromEventUseCase(
    private val _bannersRepository: BannersRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(eventWithComponents: EventWithComponentsDomainModel): Single<List<BannerDomainModel>> =
        applySchedulers(_bannersRepository.getBannersFromEvent(GetBannersFromEventDomainBody(eventWithComponents.event.id)))

    /** The banners of the event with the id [eventId]. */
    fun execute(eventId: Int): Single<List<BannerDomainModel>> =
        applySchedulers(_bannersRepository.getBannersFromEvent(GetBannersFromEventDomainBody(eventId)))

    /** The banners repository, under the name the merged Java steps (ReactiveChainFunction) read. */
    @JvmField
    val repository: BannersRepository = _bannersRepository
}
