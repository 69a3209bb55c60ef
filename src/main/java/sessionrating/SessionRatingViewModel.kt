/*
 * Holds the session rating screen's state. getRatingConfigurations loads the component's
 * questions, pairs each with the user's saved answer and posts the merged list. sendRating submits
 * answers and reports the result through feedbackSent. Both share disposables, which onCleared
 * disposes, and the two NetworkErrorLiveData carry loading and error states.
 */
package sessionrating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.agenda.EventColorsProvider
import app.network.NetworkErrorLiveData
import app.network.ScreenState
import domain.agendarating.GetAgendaSessionRatingDomainBody
import domain.agendarating.SendAgendaSessionRatingDomainBody
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent
import rating.RatingConfiguration
import rating.RatingResponse
import ratingusecase.SendSessionRatingUseCase
import sellabex.AgendaSessionRatingFirstUseCase

/**
 * Session rating screen: the session's rating questions, each with the answer stored for it, and
 * sending the user's answers for the current event.
 */
class SessionRatingViewModel(
    private val _storageRepository: EventColorsProvider,
    private val _loadRatingConfigurationsUseCase: LoadRatingConfigurationsUseCase,
    private val _loadSavedRatingsUseCase: AgendaSessionRatingFirstUseCase,
    @JvmField val sendSessionRatingUseCase: SendSessionRatingUseCase
) : ViewModel() {

    @JvmField val disposables = CompositeDisposable()
    @JvmField val loadingLiveData = NetworkErrorLiveData()
    @JvmField val networkLiveData = NetworkErrorLiveData()

    val ratingConfigurations = MutableLiveData<List<RatingConfiguration>>()
    val feedbackSent = LiveEvent<Boolean>()
    val networkState: LiveData<ScreenState> get() = networkLiveData
    val progress: LiveData<ScreenState> get() = loadingLiveData

    fun getRatingConfigurations(componentId: Int, sessionId: Int) {
        // For example, questions with ids 1 and 2 and a saved response only for 2 yield question 1
        // with a null response and question 2 with its answer; if several responses share an id,
        // the first wins.
        disposables.add(_loadRatingConfigurationsUseCase.execute(componentId)
            .map { GetAgendaSessionRatingDomainBody(sessionId, it) }
            .flatMap { body ->
                _loadSavedRatingsUseCase.execute(body.agendaSessionId).map { responses ->
                    body.ratingConfiguration.map { configuration ->
                        configuration.copy(response = responses.firstOrNull { it.configurationId == configuration.id })
                    }
                }
            }
            .subscribe({ ratingConfigurations.value = it }, { networkLiveData.handleError(it) }))
    }

    fun sendRating(componentId: Int, sessionId: Int, responses: List<RatingResponse>) {
        // The event id is read at send time from the stored current event, not passed in by the
        // screen.
        val body = SendAgendaSessionRatingDomainBody(_storageRepository.getCurrentEventId(), componentId, sessionId, responses)
        val observer = SendRatingObserver(this, loadingLiveData, networkLiveData)
        sendSessionRatingUseCase.execute(body).subscribe(observer)
        // The observer is itself the disposable, so adding it after subscribing lets onCleared
        // cancel an unfinished send.
        disposables.add(observer)
    }

    fun onRatingSent(sent: Boolean) {
        feedbackSent.value = sent
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
