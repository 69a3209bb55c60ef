/*
 * Worker that loads one stored event's data and images into the cache. createWork takes the stored
 * id and loads the event, then requests its resources, interactive maps and partners. Each image
 * URL they yield goes to Picasso, which tries the cache first and the network second. The work
 * finishes by loading the event's components and waiting on that load. Factory builds the worker
 * from its six dependencies.
 */
package com.quaderel.app.common.work.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import domain.event.EventIdDomainBody
import com.quaderel.domain.component.usecase.LoadEventComponentsUseCase
import com.quaderel.domain.attachment.getLinkedUrls
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import interactivemaps.GetInteractiveMapsFromEventUseCase
import io.reactivex.Single
import app.components.LoadEventComponentsDomainBody
import partners.GetPartnersFromEventUseCase
import app.agenda.EventColorsProvider
import app.agenda.EventsRepository
import resources.GetResourcesFromEventUseCase
import workfactory.WorkerFactory

/**
 * The underscore-prefixed constructor values are the dependencies used by createWork and by the
 * invoke extension below.
 */
class LoadRemainingEventComponentsWorker(
    val _storageRepository: EventColorsProvider,
    val _eventsRepository: EventsRepository,
    val _loadEventComponentsUseCase: LoadEventComponentsUseCase,
    val _getPartnersFromEventUseCase: GetPartnersFromEventUseCase,
    val _getResourcesFromEventUseCase: GetResourcesFromEventUseCase,
    val _getInteractiveMapsFromEventUseCase: GetInteractiveMapsFromEventUseCase,
    context: Context,
    params: WorkerParameters
) : RxWorker(context, params) {

    override fun createWork(): Single<Result> {
        // The value from getColorCode, converted to Int, serves as the event id. A null at that
        // step or from getEvent gives Single.just(Result.failure()), and a value that isn't a
        // number makes toInt throw NumberFormatException.
        return _storageRepository.getColorCode()?.toInt()?.let { eventIdFromSharedPreferences ->
            _eventsRepository.getEvent(EventIdDomainBody(eventIdFromSharedPreferences))?.map { event ->

                // Load resources.
                _getResourcesFromEventUseCase(event.id)
                    .onItemUpdate().subscribe { onNext ->
                        onNext.map { it.getLintedUrls(event.id) }.forEach { url ->
                            url?.let { loadImage(it) }
                        }
                    }
                    .onItemError().subscribe { onError ->

                    }
                    .onItemsNotFound().subscribe {
                        Result.success()
                    }

                // Load interactive maps.
                _getInteractiveMapsFromEventUseCase(event.id)
                    .onItemsUpdate().subscribe { onNext ->
                        onNext.map { it.image?.getLinkedUrls(event.id)?.medium }.forEach { url ->
                            url?.let { loadImage(it) }
                        }
                    }
                    .onError().subscribe { onError ->

                    }
                    .onItemsNotFound().subscribe {
                        Result.success()
                    }

                // Load partners.
                _getPartnersFromEventUseCase(event.id)
                    .onItemsUpdate().subscribe { onNext ->
                        onNext.map { it.image.getLinkedUrls(event.id).medium }.forEach { url ->
                            loadImage(url)
                        }
                    }
                    .onError().subscribe { onError ->

                    }
                    .onItemsNotFound().subscribe {
                        Result.success()
                    }

                // Load event components.
                _loadEventComponentsUseCase(event.id).map {
                    // Only this step decides the result. blockingGet waits for the component load,
                    // so its success becomes the outer Single's value, and a load error is thrown
                    // from blockingGet inside the outer map.
                    Result.success()
                }.blockingGet()
            }
        } ?: Single.just(Result.failure())
    }


    /**
     * For each resource image, picks the xxxhdpi URL of the normal image and falls back to medium.
     * An entry is null when normal is missing or neither size exists, and the caller skips nulls.
     */
    private fun List<ResourceImage>.getLintedUrls(eventId: Int) = this
        .map { it.getLinkedUrls(eventId) }
        .map { resourceImage -> resourceImage?.xxxhdpi ?: resourceImage?.medium }

    /**
     * Null when the image has no normal variant.
     */
    private fun ResourceImage.getLinkedUrls(eventId: Int) = this.normal?.getLinkedUrls(eventId)

    /**
     * Fetches without a target, so the image only lands in Picasso's cache. OFFLINE limits this
     * first attempt to the cache.
     */
    fun loadImage(url: String) {
        Picasso.get().load(url)
            .networkPolicy(NetworkPolicy.OFFLINE)
            .fetch(ImageLoadCallback(url))
    }

    /** Puts each url of the list that is not null in the image cache. */
    fun loadImage(urls: List<String?>) = urls.forEach { url -> url?.let { loadImage(it) } }

    /** Loads the components of the stored event. */
    private operator fun LoadEventComponentsUseCase.invoke(eventId: Int): Single<Boolean> =
        _eventsRepository.getComponentsByEvent(EventIdDomainBody(eventId))
            .flatMap { execute(LoadEventComponentsDomainBody(it)) }

    /** The names under which the merged Java callbacks read the use cases. */
    @JvmField
    val loadEventComponentsUseCase = _loadEventComponentsUseCase

    @JvmField
    val getPartnersFromEventUseCase = _getPartnersFromEventUseCase

    @JvmField
    val getInteractiveMapsFromEventUseCase = _getInteractiveMapsFromEventUseCase

    @JvmField
    val getResourcesFromEventUseCase = _getResourcesFromEventUseCase

    /**
     * Retries a failed offline fetch; a success needs no further action.
     */
    class ImageLoadCallback(val url: String) : Callback {
        override fun onSuccess() {

        }

        override fun onError(e: Exception?) {
            // Offline fetch failed, fetch the image from the network instead.
            Picasso.get().load(url).fetch(null)
        }
    }

    /**
     * Holds the same dependencies as the worker and passes them, with the context and parameters
     * given at creation, to every new worker.
     */
    class Factory(
        val _storageRepository: EventColorsProvider,
        val _eventsRepository: EventsRepository,
        val _loadEventComponentsUseCase: LoadEventComponentsUseCase,
        val _getPartnersFromEventUseCase: GetPartnersFromEventUseCase,
        val _getResourcesFromEventUseCase: GetResourcesFromEventUseCase,
        val _getInteractiveMapsFromEventUseCase: GetInteractiveMapsFromEventUseCase
    ) : WorkerFactory {

        override fun createWorker(
            appContext: Context,
            workerParameters: WorkerParameters
        ): ListenableWorker {

            return LoadRemainingEventComponentsWorker(
                _storageRepository,
                _eventsRepository,
                _loadEventComponentsUseCase,
                _getPartnersFromEventUseCase,
                _getResourcesFromEventUseCase,
                _getInteractiveMapsFromEventUseCase,
                appContext,
                workerParameters
            )
        }
    }
}
