package treasurehunt

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.checkin.CheckInStatusUseCase
import app.checkin.CheckInUseCase
import app.network.NetworkErrorLiveData
import app.usecase.QuizResultUseCase
import livedata.LiveEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.internal.operators.single.SingleJust
import app.state.BooleanStateLiveData as ContextHelper

class TreasureHuntViewModel(
    context: Context,
    private val validateTreasureHuntQrCodeUseCase: QuizResultUseCase,
    private val checkInUseCase: CheckInUseCase,
    private val checkOutUseCase: CheckInStatusUseCase
) : ViewModel()
{
    /**
     * Each timer keeps its own handle so one can be restarted without cancelling the others.
     */
    var qrDisposable: Disposable? = null
    var checkInDisposable: Disposable? = null
    var checkOutDisposable: Disposable? = null

    val disposables = CompositeDisposable()

    val qrResult = LiveEvent<TreasureHuntState>()
    val checkInResult = LiveEvent<TreasureHuntState>()

    val contextHelper = ContextHelper(context)

    val checkInError = NetworkErrorLiveData()
    val checkOutError = NetworkErrorLiveData()

    val state = MutableLiveData<TreasureHuntState>()

    /**
     * The timer handles are not in disposables, so they are disposed here one by one.
     */
    override fun onCleared() {
        disposables.clear()
        qrDisposable?.dispose()
        checkInDisposable?.dispose()
        checkOutDisposable?.dispose()
    }

    /**
     * Drops the handled scan result, so it is not shown again.
     */
    fun clearQrResult() {
        qrResult.value = null
    }

    /**
     * Drops the handled check-in or check-out result, so it is not shown again.
     */
    fun clearCheckInResult() {
        checkInResult.value = null
    }

    fun scheduleCheckIn() {
        // A pending timer is cancelled so only the latest call fires, e.g. calls at 0 s and 3 s
        // give one CheckInTimeout at 8 s.
        checkInDisposable?.let { disposable ->
            if (!disposable.isDisposed()) {
                disposable.dispose()
            }
        }
        checkInDisposable = SingleJust(TreasureHuntState.CheckInTimeout)
            .delay(5, TimeUnit.SECONDS)
            .subscribe(
                { data ->
                    checkInResult.postValue(data)
                },
                { stackTrace ->
                    stackTrace.printStackTrace()
                }
            )
    }

    fun scheduleCheckOut() {
        // Same restart rule as scheduleCheckIn, applied to the check-out timer.
        checkOutDisposable?.let { disposable ->
            if (!disposable.isDisposed()) {
                disposable.dispose()
            }
        }
        // The timeout is posted to checkInResult, the stream that carries check-out results.
        checkOutDisposable = SingleJust(TreasureHuntState.CheckOutTimeout)
            .delay(5, TimeUnit.SECONDS)
            .subscribe(
                { data ->
                    checkInResult.postValue(data)
                },
                { stackTrace ->
                    stackTrace.printStackTrace()
                }
            )
    }

    /** The name the merged callbacks report errors under; the QR screen follows checkInError. */
    val networkErrorLiveData: NetworkErrorLiveData get() = checkInError

    /** Checks a scanned treasure hunt code with the server; found, not found or its error reaches state. */
    fun findTreasure(eventId: Int, qrUuid: String) {
        qrDisposable?.dispose()
        val observer = TreasureHuntObserver(this, checkInError, checkOutError, com.quaderel.app.base.networkobserver.NetworkObserverMode.ALL)
        validateTreasureHuntQrCodeUseCase.getTreasure(TreasureHuntTreasureDomainBody(eventId, qrUuid)).subscribe(observer)
        qrDisposable = observer
    }

    /** The treasures of the hunt with the user's finds: its progress and the points found. */
    val treasures = MutableLiveData<List<com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel>>()

    fun loadTreasures(eventId: Int, componentId: Int) {
        disposables.add(validateTreasureHuntQrCodeUseCase.getTreasures(TreasureHuntTreasuresDomainBody(eventId, componentId))
            .subscribe({ treasures.value = it }, { it.printStackTrace() }))
        disposables.add(validateTreasureHuntQrCodeUseCase.getLeaderBoard(TreasureHuntLeaderboardDomainBody(eventId, componentId))
            .subscribe({ leaderboard.value = it }, { it.printStackTrace() }))
    }

    /** The hunt's leaderboard, loaded with the treasures. */
    val leaderboard = MutableLiveData<List<com.quaderel.domain.treasurehunt.model.TreasureHuntLeaderBoardEntryDomainModel>>()

    /**
     * The entrance scanner (request 24424): checks the attendee whose QR code was read in to the
     * check-in screen's [source]. The code is the attendee's own (a link ".../user/<id>", as the
     * friend scan reads it), and it signs the check-in as the list's check-in signs with the user's
     * QR code; any other code is invalid.
     */
    fun checkIn(source: com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel, qrCode: String) {
        val link = deeplink.DeepLinkHelper.normalize(qrCode).split("/")
        val userId = link.getOrNull(1)?.takeIf { link[0] == "user" }
            ?: return run { checkInResult.value = TreasureHuntState.ResetState }
        val observer = CheckInObserver(this, checkInError, checkOutError)
        checkInUseCase.checkIn(checkinrequest.CheckInParams.ById(source, userId, qrCode)).subscribe(observer)
        checkInDisposable = observer
    }

    /** Checks [user] out of [source] again, signed as the check-in was (the entrance reader's cancel). */
    fun checkOut(source: com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel, user: com.quaderel.domain.user.UserDomainModel) {
        val observer = CheckOutObserver(this, checkInError, checkOutError)
        checkOutUseCase.checkOut(checkinrequest.CheckInUserParams(source, user.id, user.qrCode.orEmpty())).subscribe(observer)
        checkOutDisposable = observer
    }
}
