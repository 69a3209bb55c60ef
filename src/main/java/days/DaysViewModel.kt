package days

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.Optional
import pelravan.PelraVanDay
import storage.StorageRepository

/**
 * The day strip of the agenda: the selected day (an empty Optional when no listed day has
 * sessions) and the stored event time zone the default day is picked in.
 */
class DaysViewModel(
    @JvmField val dateUtils: StorageRepository
) : ViewModel() {

    val selectedDayLiveData = MutableLiveData<Optional<PelraVanDay>>()

    /** The selected day as the day list's mapping reads and sets it. */
    val selectedDay = MutableLiveData<PelraVanDay>()

    /** The stored event info, under the name the day list's mapping reads. */
    val eventPreferences: StorageRepository get() = dateUtils
}
