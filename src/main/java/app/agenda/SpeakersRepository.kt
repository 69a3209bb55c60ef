package app.agenda

import app.components.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Single
import speakersbody.LoadSpeakersDomainBody

/**
 * The data of the SpeakerComponent.
 */
interface SpeakersRepository {

    /**
     * Whether the component's data is stored, so that the component can be shown.
     */
    fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    /** Fetches the speakers of the component and stores them; emits true once they are stored. */
    fun loadSpeakers(body: LoadSpeakersDomainBody): Single<Boolean>
}
