package eventinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.usecase.ClearStorageUseCase
import app.event.usecase.FetchEventListUseCase
import app.event.usecase.SaveEventTagsUseCase
import app.network.NetworkErrorLiveData
import app.user.usecase.CurrentUserUseCase
import com.quaderel.domain.event.model.EventDomainModel
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent

/**
 * Event info screen: loads the event it shows, and leaves it (ClickRouter case 9) through
 * userEventUseCase for a signed-in user or guestEventUseCase for a guest.
 */
class EventInfoViewModel(
    private val _getEventUseCase: FetchEventListUseCase,
    private val _currentUserUseCase: CurrentUserUseCase,
    @JvmField val userEventUseCase: SaveEventTagsUseCase,
    @JvmField val guestEventUseCase: ClearStorageUseCase
) : ViewModel() {

    @JvmField val disposables = CompositeDisposable()
    @JvmField val session = EventSession()
    @JvmField val loadingLiveData = NetworkErrorLiveData()
    @JvmField val networkLiveData = NetworkErrorLiveData()

    val eventLiveData = MutableLiveData<EventDomainModel>()
    /** The id of the event once it has been left. */
    val eventLeftLiveData = LiveEvent<Int>()

    fun findEventById(eventId: Int) {
        session.eventId = eventId
        disposables.add(_currentUserUseCase.observeCurrentUser()
            .subscribe({ session.user = it.value }, { networkLiveData.handleError(it) }))
        disposables.add(_getEventUseCase.execute(eventId)
            .subscribe({ eventLiveData.value = it }, { networkLiveData.handleError(it) }))
    }

    fun onEventLeft(eventId: Int) {
        eventLeftLiveData.value = eventId
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
