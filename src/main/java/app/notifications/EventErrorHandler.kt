package app.notifications

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import io.reactivex.functions.BiFunction
import session.db.SessionWithFullDataDB

/**
 * Joins the event's stored agenda sessions with the user's business-matching meetings into one
 * pair, as the zip of both streams hands them in (app.mapping2.SwitchFunction kind 12, the PelraVan
 * sync). owner is the use case that zips them and kind the case number it was created with;
 * neither changes the pair.
 */
@Suppress("UNUSED_PARAMETER")
class EventErrorHandler(
    owner: Any,
    kind: Int
) : BiFunction<List<SessionWithFullDataDB>, List<PelraVanMeetingDomainModel>, Pair<List<SessionWithFullDataDB>, List<PelraVanMeetingDomainModel>>> {

    override fun apply(
        sessions: List<SessionWithFullDataDB>,
        meetings: List<PelraVanMeetingDomainModel>
    ): Pair<List<SessionWithFullDataDB>, List<PelraVanMeetingDomainModel>> = sessions to meetings
}
