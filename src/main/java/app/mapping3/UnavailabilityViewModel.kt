package app.mapping3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import availability.Unavailability as AvailabilityModel
import pelravan.PelraVanBundle as BusinessMatchingBundle
import pelravan.PelraVanItem as BusinessMatchingItem
import pelravan.PelraVanDay
import days.DayItem
import dayselection.DaySelectionTransform
import daytransforms.DaysTransform
import livedata.LiveEvent
import app.network.NetworkErrorLiveData
import app.agenda.EventColorsProvider
import app.unavailability.usecase.UnavailabilityCreator
import app.unavailability.usecase.UnavailabilityDeleter
import app.unavailability.usecase.UnavailabilityListLoader
import app.unavailability.usecase.UnavailabilityOverlapLoader
import app.unavailability.usecase.UnavailabilityUpdater

class UnavailabilityViewModel(
    val _loadUnavailabilityUseCase: UnavailabilityListLoader,
    val _observeDaysWithUnavailabilityUseCase: UnavailabilityCreator,
    val _sendUnavailabilityUseCase: UnavailabilityUpdater,
    val _transformAvailabilityToUnavailabilityUseCase: UnavailabilityOverlapLoader,
    val _transformUnavailabilityToAvailabilityUseCase: UnavailabilityDeleter,
    val _storageRepository: EventColorsProvider
) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    val navigationEvents = LiveEvent<EmptyBase>()

    val isLoadingLiveData = NetworkErrorLiveData()
    val isErrorLiveData = NetworkErrorLiveData()

    var daysWithUnavailabilityLiveData = MutableLiveData<List<BusinessMatchingBundle>>()
    /**
     * This is derived from daysWithUnavailabilityLiveData through DaysTransform, so replacing that
     * list is what drives it.
     */
    val daysLiveData: LiveData<List<AvailabilityModel>> =
        Transformations.b(daysWithUnavailabilityLiveData, DaysTransform(this, 8))

    var selectedDayLiveData = MutableLiveData<PelraVanDay>()
    /**
     * ResultMapperFunction variant 0 resets this to null after a day's unavailabilities are
     * replaced.
     */
    var unavailabilityDays: List<AvailabilityModel>? = null

    var selectedDayAttendeesLiveData: LiveData<List<DayItem>> =
        Transformations.a(selectedDayLiveData, DaySelectionTransform(this, 7))

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The day must already be in the list by id. Otherwise indexOfFirst gives -1 and the index
     * access throws.
     */
    fun replaceDayUnavailabilities(day: PelraVanDay, unavailabilities: List<BusinessMatchingItem>) {
        val currentDaysWithUnavailability = daysWithUnavailabilityLiveData.value
        currentDaysWithUnavailability?.let { currentList ->
            val dayIndex = currentList.indexOfFirst {
                it.day.id == day.id
            }
            // Only that day's items change, through copy on a new list, and the other days stay as
            // they were. When no list is set yet, null is passed on.
            currentList.toMutableList().also {
                it[dayIndex] = it[dayIndex].copy(items = unavailabilities)
            }
        }.let {
            daysWithUnavailabilityLiveData.postValue(it)
        }
    }

}
