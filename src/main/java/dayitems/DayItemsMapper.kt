package dayitems

import androidx.arch.core.util.Function
import app.pelravan.PelraVanViewModel
import days.DayItem
import pelravan.PelraVanDayWithMeetingsDomainModel

/**
 * The days of the day bar: the day picked in meetingsResult is marked as selected.
 */
class DayItemsMapper(
    private val viewModel: PelraVanViewModel
) : Function<List<PelraVanDayWithMeetingsDomainModel>, List<DayItem>> {

    override fun apply(days: List<PelraVanDayWithMeetingsDomainModel>): List<DayItem> {
        val selectedDay = viewModel.meetingsResult.value?.value
        return days.map {
            if (it.day == selectedDay) DayItem.SelectedDay(it.day) else DayItem.Day(it.day)
        }
    }
}
