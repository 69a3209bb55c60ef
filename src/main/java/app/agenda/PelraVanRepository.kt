package app.agenda

import app.components.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Single
import app.syveno.LoadPelraVanDomainBody

/**
 * The data of the PelraVanComponent.
 */
interface PelraVanRepository {

    /**
     * Whether the component's data is stored, so that the component can be shown.
     */
    fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    /** Fetches the business matching data of the component and stores them; emits true once they are stored. */
    fun loadPelraVan(body: LoadPelraVanDomainBody): Single<Boolean>
}
