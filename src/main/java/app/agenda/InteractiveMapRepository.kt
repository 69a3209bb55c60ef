package app.agenda

import app.components.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Single
import app.interactivemap.LoadInteractiveMapsDomainBody

/**
 * The data of the InteractiveMapComponent.
 */
interface InteractiveMapRepository {

    /**
     * Whether the component's data is stored, so that the component can be shown.
     */
    fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    /** Fetches the maps of the component and stores them; emits true once they are stored. */
    fun loadInteractiveMaps(body: LoadInteractiveMapsDomainBody): Single<Boolean>

    /** The stored locations of a component's maps whose name matches the phrase. */
    fun searchLocations(body: app.interactivemap.SearchForInteractiveMapLocationsDomainBody): Single<List<iq.InteractiveMapLocation>>

    /** The maps of a component as last loaded, by order; emits again after each load. */
    fun observeInteractiveMaps(body: app.interactivemap.ObserveInteractiveMapsDomainBody): io.reactivex.Observable<List<maps.InteractiveMapDomainModel>>

    /** Fetches and stores the maps of every interactive map component of the event; emits them all. */
    fun getInteractiveMaps(body: domain.event.EventIdDomainBody): Single<List<maps.InteractiveMapDomainModel>>
}
