/*
 * Works on one photo booth component, set through initData; every request method reads it first
 * and returns at once while it is missing. The paged list is rebuilt through switchMap whenever
 * that component changes, reading the pages the source has stored. Requests run through their use
 * cases and report outcomes to viewState. Loading and uploading switch networkErrorLiveData
 * between Loading and HideLoading, while like failures go to networkState instead. Every
 * subscription joins one CompositeDisposable, which onCleared clears.
 */
package eh

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import app.attachment.AttachmentUploadUseCase
import app.network.NetworkErrorLiveData
import app.network.ScreenState
import app.privario.PrivaRioDomainModel
import app.privario.viewmodel.PrivaRioGalleryViewModel
import app.privario.viewmodel.PrivaRioPrintViewModel
import app.privario.viewmodel.PrivaRioShareViewModel
import app.privario.viewmodel.PrivaRioStartViewModel
import app.repository.PagedSource
import com.quaderel.domain.component.model.ComponentDomainModel
import domain.privario.AddPhotoDomainBody
import domain.privario.GetPrivaRioPhotosDomainBody
import domain.privario.LoadPrivaRioPhotosDomainBody
import domain.privario.ReportPhotoDomainBody
import domain.privario.ResponseRequest
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import livedata.LiveEvent
import storage.StorageRepository
import java.io.ByteArrayOutputStream
import javax.inject.Inject

/**
 * The photo booth of one component: the stored photos page by page, loading them from the server,
 * and uploading, liking and reporting a photo.
 */
class PrivaRioViewModel @Inject constructor(
    private val _pagedSource: PagedSource,
    private val _loadPrivaRioPhotosUseCase: PrivaRioGalleryViewModel,
    private val _updatePhotoIsLikedStatusUseCase: PrivaRioPrintViewModel,
    private val _reportPhotoUseCase: PrivaRioShareViewModel,
    private val _addPhotoUseCase: PrivaRioStartViewModel,
    private val _attachmentUploadUseCase: AttachmentUploadUseCase,
    private val _storageRepository: StorageRepository
) : ViewModel() {

    /**
     * Null until initData; loadPhotos, uploadImage, reportPhoto, likeOrDislikePhoto and
     * setComponentInfoSeen do nothing while it is null.
     */
    private val _component = MutableLiveData<ComponentDomainModel>()

    val viewState = LiveEvent<PrivaRioUIModel>()

    /** Loading while a request of the screen runs, HideLoading once it ended. */
    val networkErrorLiveData = MutableLiveData<ScreenState>()

    /** Failures of a like or unlike. */
    val networkState = NetworkErrorLiveData()

    /** The stored photos of the component given to [initData]. */
    val pagedList: LiveData<PagedList<PrivaRioDomainModel>> =
        Transformations.switchMap(_component) { _pagedSource.observePages(GetPrivaRioPhotosDomainBody(it.id)) }

    private val disposables = CompositeDisposable()

    fun initData(component: ComponentDomainModel) {
        // The value is set only when the component differs by equals, so a repeated initData with
        // an equal component doesn't make switchMap build a new paged list.
        if (_component.value != component) _component.value = component
    }

    override fun onCleared() {
        // Clearing disposes any running request, so its result is never posted to this cleared
        // model.
        disposables.clear()
    }

    /**
     * Loads the photos after [lastPhotoTimestamp], or the first page when it is null. The server
     * sends every photo of the component in one response, so a loaded page is always the last one.
     */
    fun loadPhotos(lastPhotoTimestamp: Long?, isRefresh: Boolean) {
        val component = _component.value ?: return
        // A refresh skips Loading, yet both outcomes still post HideLoading.
        if (!isRefresh) networkErrorLiveData.value = ScreenState.Loading
        _loadPrivaRioPhotosUseCase.loadPhotosByMeetingEvent(
            LoadPrivaRioPhotosDomainBody(component.eventId, component.id, lastPhotoTimestamp)
        ).subscribe(
            {
                networkErrorLiveData.value = ScreenState.HideLoading
                // PagedLoaded(null, true) always marks the end, whatever the response held.
                viewState.value = PrivaRioUIModel.PagedLoaded(null, true)
                if (isRefresh) viewState.value = PrivaRioUIModel.RefreshSuccess
            },
            {
                networkErrorLiveData.value = ScreenState.HideLoading
                // On a failed refresh, RefreshCompleted is posted before the Error, in that order.
                if (isRefresh) viewState.value = PrivaRioUIModel.RefreshCompleted
                viewState.value = PrivaRioUIModel.Error(it)
            }
        ).addToDisposables()
    }

    /** Uploads the image as an attachment, then adds that attachment to the photo booth. */
    fun uploadImage(image: Bitmap) {
        val component = _component.value ?: return
        // The login check comes before any work, so without a stored user only NotLoggedIn is
        // posted and no request starts.
        if (_storageRepository.getLoggedInUser() == null) {
            viewState.value = PrivaRioUIModel.NotLoggedIn
            return
        }
        // Compresses the bitmap in memory to JPEG at JPEG_QUALITY; use closes the stream once the
        // bytes are taken.
        val bytes = ByteArrayOutputStream().use { stream ->
            image.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)
            stream.toByteArray()
        }
        networkErrorLiveData.value = ScreenState.Loading
        // flatMap starts the add-photo request only after the upload succeeds, passing the new
        // attachment's id; a failure in either step reaches the same error handler.
        _attachmentUploadUseCase.upload(bytes)
            .flatMap { _addPhotoUseCase.execute(AddPhotoDomainBody(component.eventId, component.id, it.id)) }
            .subscribe(
                {
                    networkErrorLiveData.value = ScreenState.HideLoading
                    viewState.value = PrivaRioUIModel.UploadSuccess
                },
                {
                    networkErrorLiveData.value = ScreenState.HideLoading
                    viewState.value = PrivaRioUIModel.Error(it)
                }
            ).addToDisposables()
    }

    fun reportPhoto(photoId: Int) {
        val component = _component.value ?: return
        if (_storageRepository.getLoggedInUser() == null) {
            viewState.value = PrivaRioUIModel.NotLoggedIn
            return
        }
        // Unlike loading and uploading, reporting sets no loading state.
        _reportPhotoUseCase.execute(ReportPhotoDomainBody(component.eventId, component.id, photoId)).subscribe(
            { viewState.value = PrivaRioUIModel.ReportSuccess },
            { viewState.value = PrivaRioUIModel.Error(it) }
        ).addToDisposables()
    }

    /** Likes the photo, or unlikes it when the user already likes it. */
    fun likeOrDislikePhoto(photoId: Int) {
        val component = _component.value ?: return
        if (_storageRepository.getLoggedInUser() == null) {
            viewState.value = PrivaRioUIModel.NotLoggedIn
            return
        }
        // The current state is read from the loaded page, and a photo not found counts as unliked.
        // Example: if photo 7 is shown liked, the request carries 7 with isCurrentUserLiked false.
        val isLiked = pagedList.value?.firstOrNull { it?.id == photoId }?.isLiked ?: false
        // Success posts nothing; only a failure is reported, through networkState.
        _updatePhotoIsLikedStatusUseCase.execute(
            ResponseRequest(component.eventId, component.id, photoId, !isLiked)
        ).subscribe(
            {},
            { networkState.handleError(it) }
        ).addToDisposables()
    }

    /**
     * With no stored user the comparison is false, because a null value never equals the non-null
     * userId.
     */
    fun isLoggedUserPhotoOwner(userId: String): Boolean = _storageRepository.getLoggedInUser() == userId

    /**
     * Before initData there is no component, and the info then counts as already seen.
     */
    fun hasSeenComponentInfo(): Boolean =
        _component.value?.let { _storageRepository.hasSeenComponentInfo(it.id) } ?: true

    fun setComponentInfoSeen() {
        _component.value?.let { _storageRepository.setComponentInfoSeen(it.id) }
    }

    /**
     * Each subscription passes through here, so that onCleared can dispose it.
     */
    private fun Disposable.addToDisposables() {
        disposables.add(this)
    }

    companion object {
        private const val JPEG_QUALITY = 90
    }
}
