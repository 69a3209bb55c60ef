package components

import app.agenda.DomainRepository
import app.privario.viewmodel.PrivaRioGalleryViewModel
import domain.privario.LoadPrivaRioPhotosDomainBody
import io.reactivex.Single

/**
 * The photo booth photos loader of the component preload (LoadEventComponentsUseCase), as the merged
 * component-load step reads it (ActionDispatcher kind 8): its schedulers and its repository.
 */
class ComponentsLoader(private val useCase: PrivaRioGalleryViewModel) {

    /** Fetches the photos of a component and stores them; emits true once they are stored. */
    class DataSource(private val repository: DomainRepository) {

        fun loadComponents(body: LoadComponentsDomainBody): Single<Boolean> =
            repository.fetchItem(LoadPrivaRioPhotosDomainBody(body.eventId, body.componentId, body.lastPhotoTimestamp))
    }

    @JvmField
    val dataSource = DataSource(useCase.privaRioRepository)

    fun <T> applySchedulers(single: Single<T>): Single<T> = useCase.applySchedulers(single)
}
