/*
 * Builds the list items for the picked day: finds that day in the view model's sessions data and
 * pairs each meeting with the stored user id and a time range in the stored time zone and the
 * device's 12- or 24-hour setting.
 */
package app.callbacks2

import android.text.format.DateFormat
import androidx.arch.core.util.Function
import app.pelravan.PelraVanViewModel
import app.time.DateUtils
import common.Optional
import pelravan.PelraVanDay
import pelravan.PelraVanListItem

/**
 * The accepted meetings of the picked day, each with its formatted time range; no day picked
 * gives an empty list.
 */
class MeetingItemsMapper(
    private val viewModel: PelraVanViewModel
) : Function<Optional<PelraVanDay>, List<PelraVanListItem>> {

    override fun apply(selectedDay: Optional<PelraVanDay>): List<PelraVanListItem> {
        val day = selectedDay.value ?: return emptyList()
        // Without a stored user id nothing is listed either.
        val userId = viewModel.storageRepository.getUserId() ?: return emptyList()
        val timeZoneId = viewModel.storageRepository.getTimeZoneId()
        val is24HourFormat = DateFormat.is24HourFormat(viewModel.context)
        // No loaded sessions data, or no entry for the day, gives no meetings.
        val meetings = viewModel.sessionsData.value
            ?.firstOrNull { it.day == day }
            ?.meetings
            .orEmpty()
        return meetings.map { meeting ->
            val start = meeting.startTimestamp
            val end = meeting.endTimestamp
            // A meeting missing either timestamp gets a null time range, not a half one.
            val timeRange = if (start != null && end != null) {
                DateUtils.formatTimeRange(start, end, is24HourFormat, timeZoneId)
            } else {
                null
            }
            PelraVanListItem.MeetingItem(meeting, userId, timeRange)
        }
    }
}
