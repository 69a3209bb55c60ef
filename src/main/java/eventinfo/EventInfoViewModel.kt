package eventinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.usecase.ClearStorageUseCase
import app.event.usecase.FetchEventListUseCase
import app.event.usecase.SaveEventTagsUseCase
import app.network.NetworkErrorLiveData
import app.user.usecase.CurrentUserUseCase
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.user.UserDomainModel
import common.Optional
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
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
        // The event shows once the user query has answered too, so a leave from the shown home knows who leaves.
        disposables.add(Single.zip(_currentUserUseCase.observeCurrentUser(), _getEventUseCase.execute(eventId),
            BiFunction { user: Optional<UserDomainModel>, event: EventDomainModel -> user to event })
            .subscribe({ (user, event) ->
                session.user = user.value
                eventLiveData.value = event
            }, { networkLiveData.handleError(it) }))
    }

    fun onEventLeft(eventId: Int) {
        eventLeftLiveData.value = eventId
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
