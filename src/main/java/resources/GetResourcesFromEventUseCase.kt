package resources

import app.agenda.EventsRepository
import app.agenda.ResourcesRepository
import com.quaderel.domain.attachment.LinkedImage
import com.quaderel.domain.common.ItemsResult
import com.quaderel.domain.resources.ResourceDomainModel
import domain.event.EventIdDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The images of the stored resources of an event's resource components, one list per resource:
 * the http images (jpg, jpeg, png) that the resource's content shows, in their order.
 */
class GetResourcesFromEventUseCase(
    @JvmField val eventsRepository: EventsRepository,
    private val resourcesRepository: ResourcesRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    operator fun invoke(eventId: Int): ItemsResult<List<ResourceImage>> = ItemsResult(
        applySchedulers(resources(EventIdDomainBody(eventId)).map { resources -> resources.map(::imagesOf) })
    )

    /** The stored resources of the event's resource components (also the worker's chain's resource step). */
    fun resources(body: EventIdDomainBody): Single<List<ResourceDomainModel>> =
        eventsRepository.getComponentsByEvent(body)
            .map { components -> components.filter { it.componentName == RESOURCES_COMPONENT } }
            .flatMap { resourcesRepository.getResourcesByComponents(it) }

    private fun imagesOf(resource: ResourceDomainModel): List<ResourceImage> =
        IMAGE_SOURCE.findAll(resource.content.orEmpty())
            .map { it.groupValues[1] }
            .filter { url -> url.startsWith("http") && IMAGE_EXTENSIONS.any { url.endsWith(it) } }
            .map { ResourceImage(LinkedImage(it, null)) }
            .toList()

    private companion object {
        const val RESOURCES_COMPONENT = "WwwResourcesComponent"
        val IMAGE_SOURCE = Regex("<img\\b[^>]*?\\ssrc=['\"]([^'\"]*)['\"]")
        val IMAGE_EXTENSIONS = listOf("jpg", "jpeg", "png")
    }
}
