package unavailabilityrepository

import com.quaderel.data.mapper.RestModelMapper
import com.quaderel.data.rest.model.unavailability.UnavailabilityResponse
import eventdb.EventDayEntity
import feed.dao.ThreadDao
import unavailabilitybody.SendUnavailabilityDomainBody

/**
 * Turns the unavailability periods the server answers with into the rows stored on the event's
 * days (read from [dayDao]).
 */
class UnavailabilityMapper(private val dayDao: ThreadDao) {

    fun toUnavailabilityEntities(
        body: SendUnavailabilityDomainBody,
        unavailabilities: List<UnavailabilityResponse>,
        timezone: String
    ): List<EventDayEntity> = RestModelMapper.mapWithDays(unavailabilities, dayDao.getDays(body.eventId), timezone)
}
