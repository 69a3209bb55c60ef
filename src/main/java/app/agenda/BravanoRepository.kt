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
}
