/*
 * Collects partner logos for an event. The event's components are filtered to partners components,
 * and each one's stored categories are read in turn. The logos are gathered into one list, wrapped
 * in an ItemsResult on the use case's schedulers.
 */
package partners

import app.agenda.EventsRepository
import app.agenda.PartnersRepository
import com.quaderel.domain.attachment.toLinkedImage
import com.quaderel.domain.common.ItemsResult
import domain.event.EventIdDomainBody
import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The logos of the stored partners of an event's partner components, in category and partner
 * order; partners without a logo url are left out.
 */
class GetPartnersFromEventUseCase(
    private val eventsRepository: EventsRepository,
    @JvmField val repository: PartnersRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /**
     * concatMapSingle keeps component order, and first(emptyList()) takes only the categories
     * stored now. reduce starts from an empty list, so an event without partners components yields
     * none. Example: components with logos A, B, then C give [A, B, C].
     */
    operator fun invoke(eventId: Int): ItemsResult<PartnerImage> = ItemsResult(
        applySchedulers(
            eventsRepository.getComponentsByEvent(EventIdDomainBody(eventId))
                .flatMap { components ->
                    Observable.fromIterable(components.filter { it.componentName == PARTNERS_COMPONENT })
                        .concatMapSingle { repository.observeCategories(it.id).first(emptyList()) }
                        .reduce(emptyList<PartnerImage>()) { images, categories ->
                            images + categories.flatMap { it.partners }.mapNotNull { partner ->
                                partner.logo?.toLinkedImage()?.let { PartnerImage(partner.id, it) }
                            }
                        }
                }
        )
    )

    private companion object {
        const val PARTNERS_COMPONENT = "PartnerComponent"
    }
}
