package com.quaderel.app.ui.event.admin.checkin.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.checkin.CheckInListUseCase
import app.checkin.CheckInStatusUseCase
import app.checkin.CheckInUseCase
import app.network.NetworkErrorLiveData
import app.network.ScreenState
import checkinrequest.CheckInParams
import checkinrequest.CheckInUserParams
import checkinrequest.CheckInUsersParams
import checkinusers.CheckInUserItem
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent
import livedata.toLiveData

/**
 * View model of the check-in screen: loads the users of [source] page by page and checks a user in
 * or out, signed with the user's QR code. The list shows every loaded user with the latest state.
 */
class CheckInViewModel(
    private val _checkInListUseCase: CheckInListUseCase,
    private val _checkInUseCase: CheckInUseCase,
    private val _checkInStatusUseCase: CheckInStatusUseCase
) : ViewModel() {

    /** Must be set before the first load or check-in. */
    lateinit var source: CheckInUserSourceDomainModel

    private val disposables = CompositeDisposable()

    val uiState = LiveEvent<CheckInUIModel>()
    val networkState = NetworkErrorLiveData()
    val loadingState = NetworkErrorLiveData()
    val screenLockState = NetworkErrorLiveData()
    val paginationMeta = MutableLiveData<CheckInUIModel.PaginationMetaUpdated?>()

    val userList: LiveData<List<CheckInUserItem>> = _checkInListUseCase.observeUsers()
        .map { users -> users.map { CheckInUserItem(it.user, it.checkedIn) } }
        .toLiveData(BackpressureStrategy.LATEST)

    /**
     * Loads the page named by [nextPageToken] (the first page when null). [isDeviceSync] marks a
     * reload asked for after a scan, which the screen confirms.
     */
    fun loadUsers(nextPageToken: String?, isDeviceSync: Boolean) {
        val page = nextPageToken?.toIntOrNull() ?: FIRST_PAGE
        val progress = if (page == FIRST_PAGE) loadingState else screenLockState
        progress.value = ScreenState.Loading
        disposables.add(
            _checkInListUseCase.loadUsers(CheckInUsersParams(source, page, "", PAGE_SIZE)).subscribe(
                {
                    progress.value = ScreenState.HideLoading
                    paginationMeta.value = CheckInUIModel.PaginationMetaUpdated(it.hasMoreItems, (page + 1).toString())
                    uiState.value = if (isDeviceSync) CheckInUIModel.ConnectionRefreshed else CheckInUIModel.RefreshCompleted
                },
                {
                    progress.value = ScreenState.HideLoading
                    uiState.value = CheckInUIModel.RefreshCompleted
                    networkState.handleError(it)
                }
            )
        )
    }

    /** loadUsers, under the name the screen's merged refresh callback calls. */
    fun loadCheckIns(nextPageToken: String?, isDeviceSync: Boolean) = loadUsers(nextPageToken, isDeviceSync)

    fun checkIn(user: UserDomainModel) {
        disposables.add(
            _checkInUseCase.checkIn(CheckInParams.ById(source, user.id, user.qrCode.orEmpty())).subscribe(
                { uiState.value = CheckInUIModel.CheckInSuccess },
                { networkState.handleError(it) }
            )
        )
    }

    fun checkOut(user: UserDomainModel) {
        disposables.add(
            _checkInStatusUseCase.checkOut(CheckInUserParams(source, user.id, user.qrCode.orEmpty())).subscribe(
                { uiState.value = CheckInUIModel.CheckOutSuccess },
                { networkState.handleError(it) }
            )
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private companion object {
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 20
    }

    /** loadUsers, under the name the merged click handler calls to reload from the first page. */
    fun checkIn(nextPageToken: String?, isDeviceSync: Boolean) = loadUsers(nextPageToken, isDeviceSync)
}
