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

    /** The stored speakers of a component whose name matches the phrase. */
    fun searchSpeakers(body: speakers.SearchSpeakersDomainBody): Single<List<com.quaderel.domain.speakers.SpeakerDomainModel>>

    /** The stored speakers, only those of the session or the company when its id is given; emits again on each change. */
    fun observeSpeakers(sessionId: Int?, companyId: Int?): io.reactivex.Observable<List<com.quaderel.domain.speakers.SpeakerDomainModel>>

    /** The stored speaker with the id; emits again on each change. */
    fun observeSpeaker(speakerId: String): io.reactivex.Observable<com.quaderel.domain.speakers.SpeakerDomainModel>

    /** Fetches one speaker's profile and stores it; emits true once it is stored. */
    fun loadSpeaker(request: requests.SpeakerIdRequest): Single<Boolean>

    /** The stored agenda sessions of the speaker; emits again on each change. */
    fun observeSpeakerSessions(speakerId: String): io.reactivex.Observable<List<com.quaderel.domain.agenda.AgendaSessionDomainModel>>

    /** The merged callers' name for [loadSpeakers]. */
    fun load(body: LoadSpeakersDomainBody): Single<Boolean> = loadSpeakers(body)
}
