package app.agenda

import app.components.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Single

/**
 * The data of the InteractiveMapComponent.
 */
interface InteractiveMapRepository {

    /**
     * Whether the component's data is stored, so that the component can be shown.
     */
    fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>
}
