package app.agenda

import app.components.CheckIfComponentDataIsLoadedDomainBody
import exhibitor.LoadBravanoDomainBody
import io.reactivex.Single

/**
 * The data of the ExhibitorComponent.
 */
interface BravanoRepository {

    /**
     * Whether the component's data is stored, so that the component can be shown.
     */
    fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    /**
     * Fetches the component's exhibitors and stores them; true once they are stored.
     */
    fun loadBravano(body: LoadBravanoDomainBody): Single<Boolean>

    /** The stored exhibitor of the event; emits again whenever it changes. */
    fun observeExhibitor(eventId: Int, exhibitorId: Int): io.reactivex.Observable<app.exhibitor.model.ExhibitorDomainModel>

    /** The stored exhibitors of the event's exhibitor component; emits again whenever they change. */
    fun observeExhibitors(eventId: Int, componentId: Int): io.reactivex.Observable<List<app.exhibitor.model.ExhibitorDomainModel>>

    /** The event's interactive map component that holds the map [mapId]. */
    fun getInteractiveMapComponent(eventId: Int, mapId: Int): Single<com.quaderel.domain.component.model.ComponentDomainModel>

    /** The stored exhibitors of the body's component whose name holds its phrase, in display order. */
    fun searchBravano(body: exhibitor.SearchBravanoDomainBody): Single<List<app.exhibitor.model.ExhibitorDomainModel>>
}
