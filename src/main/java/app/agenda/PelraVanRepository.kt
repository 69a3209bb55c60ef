package app.agenda

import app.components.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Single
import app.syveno.LoadPelraVanDomainBody
import app.syveno.AcceptPelraVanMeetingDomainBody
import app.syveno.CreatePelraVanMeetingDomainBody
import app.syveno.ReschedulePelraVanMeetingDomainBody
import app.syveno.DeletePelraVanMeetingDomainBody
import app.syveno.JoinPelraVanVideoCallDomainBody
import app.syveno.LoadPelraVanMeetingSessionsDomainBody
import app.syveno.LoadPelraVanMeetingsDomainBody
import app.syveno.ObserveEventDaysWithBMSessionsDomainBody
import app.syveno.ObservePelraVanMeetingsDomainBody
import app.syveno.RejectPelraVanMeetingDomainBody
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import io.reactivex.Flowable
import io.reactivex.Observable
import pelravan.PelraVanDayWithMeetingsDomainModel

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

    /** Fetches the business matching sessions of the component and stores them; emits true once they are stored. */
    fun loadMeetingSessions(body: LoadPelraVanMeetingSessionsDomainBody): Single<Boolean>

    /** Fetches the meetings and invitations of the component and stores them; emits true once they are stored. */
    fun loadMeetings(body: LoadPelraVanMeetingsDomainBody): Single<Boolean>

    /** The stored meetings of the component, the accepted ones or the pending ones, again whenever they change. */
    fun observeMeetings(body: ObservePelraVanMeetingsDomainBody): Observable<List<PelraVanMeetingDomainModel>>

    /** The days of the component's sessions, each with its stored accepted meetings, again whenever they change. */
    fun observeDaysWithMeetings(body: ObserveEventDaysWithBMSessionsDomainBody): Flowable<List<PelraVanDayWithMeetingsDomainModel>>

    /** Declines an invitation; emits true once the server has stored it. */
    fun rejectMeeting(body: RejectPelraVanMeetingDomainBody): Single<Boolean>

    /** Deletes a meeting or cancels a sent invitation; emits whether the server did it. */
    fun deleteMeeting(body: DeletePelraVanMeetingDomainBody): Single<Boolean>

    /** Reports that the user joins the video call with the other participant; emits whether the server took it. */
    fun joinVideoCall(body: JoinPelraVanVideoCallDomainBody): Single<Boolean>

    companion object {
        /** The meetings the repositories keep in memory, under the name the merged Java callbacks use. */
        @JvmField
        val meetingDao = PelraVanMeetingStore()
    }
}
