package availabilityrepo

import app.time.DateUtils
import availabilitybody.UpdateAvailabilityBody
import io.reactivex.Single
import pelravan.PelraVanItem

/**
 * The unavailabilities of a day are the parts of the day (in the event's time zone) outside every
 * range the user is available in; overlapping ranges count as one.
 */
class DayUnavailabilities : AvailabilityRepository {

    override fun updateAvailability(body: UpdateAvailabilityBody): Single<List<PelraVanItem>> =
        Single.fromCallable {
            val (dayStart, dayEnd) = DateUtils.getDayBounds(body.day, body.timeZone)
            val unavailabilities = mutableListOf<PelraVanItem>()
            var from = dayStart
            body.slots.sortedBy { it.start }.forEach {
                if (it.start > from) unavailabilities.add(PelraVanItem(0, from, it.start))
                from = maxOf(from, it.end)
            }
            if (from < dayEnd) unavailabilities.add(PelraVanItem(0, from, dayEnd))
            unavailabilities
        }
}
