package app.agenda

import app.components.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Single
import app.syveno.LoadPelraVanDomainBody
import app.syveno.AcceptPelraVanMeetingDomainBody
import app.syveno.CreatePelraVanMeetingDomainBody
import app.syveno.ReschedulePelraVanMeetingDomainBody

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

    /** Sends a meeting invitation; emits true once the server has stored it. */
    fun createMeeting(body: CreatePelraVanMeetingDomainBody): Single<Boolean>

    /** Proposes another time or place for a meeting; emits true once the server has stored it. */
    fun rescheduleMeeting(body: ReschedulePelraVanMeetingDomainBody): Single<Boolean>

    /** Accepts an invitation at the chosen time and place; emits true once the server has stored it. */
    fun acceptMeeting(body: AcceptPelraVanMeetingDomainBody): Single<Boolean>
}
