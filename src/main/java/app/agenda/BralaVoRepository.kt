package app.agenda

import app.components.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Single
import bralavo.domain.body.LoadBralaVoDomainBody

/**
 * The data of the BralaVoComponent.
 */
interface BralaVoRepository {

    /**
     * Whether the component's data is stored, so that the component can be shown.
     */
    fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    /** Fetches the channels and threads of the component and stores them; emits true once they are stored. */
    fun loadBralaVo(body: LoadBralaVoDomainBody): Single<Boolean>
}
