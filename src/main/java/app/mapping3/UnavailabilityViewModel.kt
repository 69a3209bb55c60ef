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
import app.callbacks3.ActionDispatcher as DaySelectionTransform
import app.callback.MultiCallback as DaysTransform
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

    /** The argument order of the mapping3 provider; the storage repository gives the event colours. */
    constructor(
        overlapLoader: UnavailabilityOverlapLoader,
        creator: UnavailabilityCreator,
        updater: UnavailabilityUpdater,
        listLoader: UnavailabilityListLoader,
        deleter: UnavailabilityDeleter,
        storageRepository: storage.StorageRepository
    ) : this(listLoader, creator, updater, overlapLoader, deleter, storageRepository)

    @JvmField
    val disposables = io.reactivex.disposables.CompositeDisposable()

    val navigationEvents = LiveEvent<EmptyBase>()

    val isLoadingLiveData = NetworkErrorLiveData()
    val isErrorLiveData = NetworkErrorLiveData()

    var daysWithUnavailabilityLiveData = MutableLiveData<List<BusinessMatchingBundle>>()
    /** The name the Java day strip step reads the bundles under. */
    @JvmField val bundles: MutableLiveData<List<BusinessMatchingBundle>> = daysWithUnavailabilityLiveData
    /**
     * This is derived from daysWithUnavailabilityLiveData through DaysTransform, so replacing that
     * list is what drives it.
     */
    val daysLiveData: LiveData<List<AvailabilityModel>> =
        Transformations.map(Transformations.switchMap(daysWithUnavailabilityLiveData) { DaysTransform(this, 8).apply(it) as LiveData<List<AvailabilityModel>> }, ::toAvailabilities)

    var selectedDayLiveData = MutableLiveData<PelraVanDay>()
    /**
     * ResultMapperFunction variant 0 resets this to null after a day's unavailabilities are
     * replaced.
     */
    @JvmField
    var unavailabilityDays: List<AvailabilityModel>? = null

    var selectedDayAttendeesLiveData: LiveData<List<DayItem>> =
        Transformations.map(selectedDayLiveData) { DaySelectionTransform(this, 7).apply(it) as List<DayItem> }

    /** The day strip of the screen: the event's days, the selected one marked. */
    val eventDaysLiveData: LiveData<List<DayItem>> get() = selectedDayAttendeesLiveData

    /** The network errors the screen shows. */
    val loadingState: NetworkErrorLiveData get() = isErrorLiveData

    /** The loading state the screen's progress overlay follows. */
    val errorState: NetworkErrorLiveData get() = isLoadingLiveData

    /**
     * Follows the current event's days with the user's unavailabilities; each new list goes to
     * daysWithUnavailabilityLiveData (an empty one keeps the days shown). The unavailabilities are
     * loaded from the server into the stored days.
     */
    fun loadDays() {
        disposables.add(
            _observeDaysWithUnavailabilityUseCase.execute(domain.event.EventIdDomainBody(_storageRepository.getCurrentEventId()))
                .subscribe(app.dispatch.DispatchAdapter(this, 11), io.reactivex.functions.Consumer {
                    isErrorLiveData.handleError(it, com.quaderel.app.base.networkobserver.NetworkObserverMode.ALL)
                })
        )
        // Once the event's days are stored, they follow the user's unavailabilities as the server holds them.
        val body = domain.event.EventIdDomainBody(_storageRepository.getCurrentEventId())
        disposables.add(
            _observeDaysWithUnavailabilityUseCase.execute(body).filter { it.isNotEmpty() }.firstOrError()
                .flatMap { _transformAvailabilityToUnavailabilityUseCase.execute(body) }
                .subscribe({}, { isErrorLiveData.handleError(it, com.quaderel.app.base.networkobserver.NetworkObserverMode.ALL) })
        )
    }

    /**
     * Selects [day], and keeps the ranges the bars showed for the day selected so far as that day's
     * unavailabilities (the parts of the day outside every range).
     */
    fun setSelectedDay(availabilities: List<AvailabilityModel>, day: PelraVanDay) {
        val previousDay = selectedDayLiveData.value
        val timezone = getEventTimezone()
        // Selected first: the list with the previous day replaced, set at once, then shows this day's ranges.
        selectedDayLiveData.value = day
        if (previousDay != null && timezone != null) {
            val (dayStart, dayEnd) = app.time.DateUtils.getDayBounds(previousDay, timezone)
            val unavailabilities = mutableListOf<BusinessMatchingItem>()
            var from = dayStart
            availabilities.sortedWith(app.unavailability.usecase.UnavailabilityComparator()).forEach {
                if (it.start > from) unavailabilities.add(BusinessMatchingItem(0, from, it.start))
                from = maxOf(from, it.end)
            }
            if (from < dayEnd) unavailabilities.add(BusinessMatchingItem(0, from, dayEnd))
            app.dispatch2.CallbackDispatcher(this, previousDay, 1).accept(unavailabilities)
        }
    }

    /**
     * The selected day's ranges the user is available in: the parts of the day (in the event's
     * time zone) outside its unavailabilities; a day with none is available as a whole.
     */
    private fun toAvailabilities(unavailabilities: List<AvailabilityModel>): List<AvailabilityModel> {
        val day = unavailabilities.firstOrNull()?.day ?: selectedDayLiveData.value ?: return emptyList()
        val timezone = getEventTimezone() ?: return unavailabilities
        val (dayStart, dayEnd) = app.time.DateUtils.getDayBounds(day, timezone)
        val availabilities = mutableListOf<AvailabilityModel>()
        var from = dayStart
        unavailabilities.sortedBy { it.start }.forEach {
            if (it.start > from) availabilities.add(AvailabilityModel(day, from, it.start))
            from = maxOf(from, it.end)
        }
        if (from < dayEnd) availabilities.add(AvailabilityModel(day, from, dayEnd))
        return availabilities
    }

    /** The current event's time zone id, as the stored event info holds it. */
    fun getEventTimezone(): String? = (_storageRepository as? storage.StorageRepository)?.getTimeZoneId()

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
            daysWithUnavailabilityLiveData.value = it
        }
    }

    /**
     * Selects the event's first day once the days with the user's unavailabilities have loaded (a
     * day selected already stays), so that the screen shows the day strip and that day's ranges.
     */
    fun loadAttendees() {
        val days = daysWithUnavailabilityLiveData
        days.observeForever(object : androidx.lifecycle.Observer<List<BusinessMatchingBundle>> {
            override fun onChanged(bundles: List<BusinessMatchingBundle>?) {
                if (bundles.isNullOrEmpty()) return
                days.removeObserver(this)
                if (selectedDayLiveData.value == null) {
                    selectedDayLiveData.value = bundles.sortedWith(StartTimeComparator<Any>()).first().day
                    // The day's ranges follow the day now selected.
                    days.value = bundles
                }
            }
        })
    }

    /** The names the merged Java handlers read: the day-to-availability use case, the stored event info and the selected day. */
    @JvmField val timeSlotsUseCase: usecase.BaseUseCase = _transformUnavailabilityToAvailabilityUseCase

    @JvmField val storageRepository: storage.StorageRepository = _storageRepository as storage.StorageRepository

    @JvmField val timeZoneStore: storage.StorageRepository = storageRepository

    @JvmField val selectedDay: MutableLiveData<PelraVanDay> = selectedDayLiveData

    /** The names the availability screen's accept (ClickDispatcher case 4) reads: the day ranges' conversion and the event's time zone. */
    @JvmField val availabilityRepository: availabilityrepo.AvailabilityRepository = availabilityrepo.DayUnavailabilities()

    @JvmField val timeZoneProvider: storage.StorageRepository = storageRepository
}
