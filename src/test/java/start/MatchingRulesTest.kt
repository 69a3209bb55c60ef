package start

import app.time.DateUtils
import availabilitybody.UpdateAvailabilityBody
import availabilityrepo.DayUnavailabilities
import availabilityslot.AvailabilitySlot
import org.junit.Assert.assertEquals
import org.junit.Test
import pelravan.PelraVanDay
import java.time.OffsetDateTime

/** The rules the business matching jobs rest on: a day's unavailability and the grouping of meetings by day. */
class MatchingRulesTest {

    private val day = PelraVanDay(1, "2030-06-10")

    private fun at(time: String) = OffsetDateTime.parse("2030-06-10T$time+02:00").toInstant().toEpochMilli()

    @Test
    fun aDaysUnavailabilityIsWhatLiesOutsideEveryAvailableRange() {
        // Overlapping ranges count as one; the gap between ranges and both ends of the day are unavailable.
        val slots = listOf(AvailabilitySlot(at("14:00"), at("16:00")), AvailabilitySlot(at("09:00"), at("11:00")), AvailabilitySlot(at("10:00"), at("12:00")))
        val unavailable = DayUnavailabilities().updateAvailability(UpdateAvailabilityBody(slots, day, "Europe/Oslo")).blockingGet()
        assertEquals(listOf(at("00:00") to at("09:00"), at("12:00") to at("14:00"), at("16:00") to at("00:00") + 86_400_000 - 1),
            unavailable.map { it.start to it.end })
        // A range over the whole day leaves nothing unavailable.
        val (start, end) = DateUtils.getDayBounds(day, "Europe/Oslo")
        assertEquals(0, DayUnavailabilities().updateAvailability(UpdateAvailabilityBody(listOf(AvailabilitySlot(start, end)), day, "Europe/Oslo")).blockingGet().size)
    }

    @Test
    fun meetingsGoToTheDayOfTheEventsTimeZone() {
        // 00:30 in Oslo is still the evening before in UTC: the meeting belongs to the event's day.
        val earlyMeeting = at("00:30")
        assertEquals(true, DateUtils.isOnDay(day, earlyMeeting, "Europe/Oslo"))
        assertEquals(false, DateUtils.isOnDay(day, earlyMeeting, "UTC"))
        assertEquals(false, DateUtils.isOnDay(day, at("00:00") + 86_400_000, "Europe/Oslo"))
    }
}
