/*
 * Backs the photo screen: the fragment sets eventId, componentId and photoId, then reads
 * photoLiveData, fragmentState for one-shot navigation and snackbar events, and networkState for
 * errors. Like and report run only for a logged-in user from _storageRepository and otherwise emit
 * Exit; delete has no such check. Every subscription goes into one CompositeDisposable that
 * onCleared clears.
 */
package com.quaderel.app.ui.event.privario.details

import androidx.lifecycle.ViewModel
import livedata.LiveEvent
import app.network.NetworkErrorLiveData
import fh.PhotoUIModel
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import domain.privario.DeletePhotoDomainBody
import domain.privario.PrivaRioPhotoIdDomainBody
import domain.privario.ReportPhotoDomainBody
import domain.privario.ResponseRequest
import app.privario.viewmodel.PrivaRioHomeViewModel
import app.privario.viewmodel.PrivaRioPrintViewModel
import app.privario.viewmodel.PrivaRioResultViewModel
import app.privario.viewmodel.PrivaRioShareViewModel
import livedata.toLiveData
import app.agenda.EventColorsProvider

class PhotoViewModel @Inject constructor(
    private val _observePrivaRioPhotoUseCase: PrivaRioHomeViewModel,
    private val _updatePhotoIsLikedStatusUseCase: PrivaRioPrintViewModel,
    private val _reportPhotoUseCase: PrivaRioShareViewModel,
    private val _deletePhotoUseCase: PrivaRioResultViewModel,
    private val _storageRepository: EventColorsProvider
) : ViewModel() {

    /**
     * All three stay -1 until the fragment assigns them, and every request body is built from
     * their values at call time.
     */
    var eventId: Int = -1
    var componentId: Int = -1
    var photoId: Int = -1

    val fragmentState = LiveEvent<PhotoUIModel>()
    /**
     * Built once, on first read, from the photoId at that moment; later changes to photoId do not
     * reach this stream. BUFFER keeps emissions queued instead of dropping them.
     */
    val photoLiveData by lazy {
        val body = PrivaRioPhotoIdDomainBody(photoId)
        _observePrivaRioPhotoUseCase.execute(body).toLiveData(BackpressureStrategy.BUFFER)
    }
    val networkState: NetworkErrorLiveData = NetworkErrorLiveData()

    private val disposables: CompositeDisposable =
        CompositeDisposable()

    /**
     * Disposing here stops pending requests from writing into the LiveData after the screen is
     * gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    fun updateIsLikedStatus(isLiked: Boolean) {
        _storageRepository.getLoggedInUser()?.run {
            val body = ResponseRequest(
                eventId = eventId,
                componentId = componentId,
                privaRioPhotoId = photoId,
                isCurrentUserLiked = isLiked
            )

            // Success needs no handling here; failures go to networkState.
            _updatePhotoIsLikedStatusUseCase.execute(body).subscribe(
                {},
                { networkState.handleError(it) }
            ).addToDisposables()
        } ?: run {
            fragmentState.value = PhotoUIModel.Exit
        }
    }

    fun reportPhoto() {
        _storageRepository.getLoggedInUser()?.run {
            val body = ReportPhotoDomainBody(eventId, componentId, photoId)
            // Only a successful report produces ReportSuccess, which the fragment turns into a
            // snackbar.
            _reportPhotoUseCase.execute(body).subscribe(
                {
                    fragmentState.value =
                        PhotoUIModel.ReportSuccess
                },
                { networkState.handleError(it) }
            ).addToDisposables()
        } ?: run {
            fragmentState.value = PhotoUIModel.Exit
        }
    }

    fun deletePhoto() {
        // On success NavigateUp leaves the screen, since the shown photo has been deleted.
        _deletePhotoUseCase.execute(
            DeletePhotoDomainBody(eventId, componentId, photoId)
        ).subscribe(
            {
                fragmentState.value =
                    PhotoUIModel.NavigateUp
            },
            { networkState.handleError(it) }
        ).addToDisposables()
    }

    fun exit() {
        fragmentState.value =
            PhotoUIModel.Exit
    }

    private fun Disposable.addToDisposables() {
        disposables.add(this)
    }

    /** The name the merged callbacks report errors under. */
    val networkErrorLiveData: NetworkErrorLiveData get() = networkState
}
