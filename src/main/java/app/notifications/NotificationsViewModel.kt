/*
 * Runs the notifications screen's work: it requests pages of notifications through a use case and
 * reports each page's outcome as a NotificationFilterState event, while the notifications
 * themselves are observed from the repository. It also marks all notifications as read, deletes
 * one, and triggers an update. Every subscription is held in one CompositeDisposable that
 * onCleared disposes. Filter items are built once, at construction, from the notification types,
 * and selectedFilters holds the screen's choice for hasActiveFilters to check.
 */
package app.notifications

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.notifications.NotificationType
import com.quaderel.sephora.R

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import livedata.LiveEvent

import notifications2.NotificationRepository

import usecase.DeleteNotificationUseCase
import notificationpaging.GetNotificationsParams
import notificationpaging.GetNotificationsResponse
import usecase.GetNotificationsUseCase
import usecase.UpdateNotificationsIsReadStatusUseCase

/**
 * The context is used only while notificationFilters is built during construction and is not kept
 * as a field.
 */
class NotificationsViewModel(
    context: Context,
    _getNotificationsUseCase: GetNotificationsUseCase,
    _updateNotificationsUseCase: UpdateNotificationsUseCase,
    _deleteNotificationUseCase: DeleteNotificationUseCase,
    _updateNotificationsIsReadStatusUseCase: UpdateNotificationsIsReadStatusUseCase,
    _notificationLiveDataProvider: NotificationRepository
) : ViewModel() {

    private val getNotificationsUseCase = _getNotificationsUseCase
    private val updateNotificationsUseCase = _updateNotificationsUseCase
    private val deleteNotificationUseCase = _deleteNotificationUseCase
    private val updateNotificationsIsReadStatusUseCase =
        _updateNotificationsIsReadStatusUseCase
    val notificationLiveDataProvider = _notificationLiveDataProvider

    /**
     * Collects every subscription made in this class, so that all of them end together in
     * onCleared.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Receives a MoreNotificationsLoaded for each page that loads, and ErrorState when a later
     * page fails.
     */
    val moreNotificationsEvents = LiveEvent<NotificationFilterState>()
    val loadingEvents = NetworkErrorLiveData()
    val errorEvents = NetworkErrorLiveData()

    /**
     * Page responses only set paging state; the notification list itself comes from this
     * repository LiveData, taken once at construction.
     */
    var notificationsLiveData =
        notificationLiveDataProvider.observeAllNotifications()

    val showFilterPopupState = MutableLiveData<NotificationFilterState.ShowFilterPopup>()

    val filtersAppliedState = MutableLiveData<NotificationFilterState.FiltersApplied>()

    /**
     * Disposing here stops pending requests, so no callback writes to these LiveData after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * Built once: INBOX is left out, each remaining listed type maps to its label and color
     * resource, any other type throws during construction, and the result is sorted by name.
     */
    val notificationFilters: List<FilterItem> = NotificationType.values()
        .filter { it != NotificationType.INBOX }
        .map {
            when (it) {
                NotificationType.EVENT -> {
                    FilterItem(
                        it.value,
                        context.resources.getString(R.string.notification_type_event),
                        context.resources.getString(R.color.notification_event_filter_color)
                    )
                }
                NotificationType.BUSINESS_MATCHING -> {
                    FilterItem(
                        it.value,
                        context.resources.getString(R.string.notification_type_business_matching),
                        context.resources.getString(R.color.notification_business_matching_filter_color)
                    )
                }
                NotificationType.FEED_WALL -> {
                    FilterItem(
                        it.value,
                        context.resources.getString(R.string.notification_type_feed_wall),
                        context.resources.getString(R.color.notification_feed_wall_filter_color)
                    )
                }
                NotificationType.FRIENDS -> {
                    FilterItem(
                        it.value,
                        context.resources.getString(R.string.notification_type_friends),
                        context.resources.getString(R.color.notification_friends_filter_color)
                    )
                }
                NotificationType.USER -> {
                    FilterItem(
                        it.value,
                        context.resources.getString(R.string.notification_type_user),
                        context.resources.getString(R.color.notification_user_filter_color)
                    )
                }
                else -> throw IllegalStateException("Illegal notification type for filters")
            }
        }.sortedWith(FilterItemComparator())

    /**
     * Empty until the screen assigns it, and hasActiveFilters reports false while it stays empty.
     */
    var selectedFilters: List<FilterItem> = listOf()

    // True when at least one of the chosen filters is not selected.
    fun hasActiveFilters(): Boolean {
        return if (selectedFilters.isEmpty()) {
            false
        } else {
            // For example, one selected and one unselected filter gives true, while a list with
            // every filter selected gives false.
            selectedFilters.any { !it.isSelected }
        }
    }

    // A null timestamp loads the first page; otherwise the next page after it.
    fun loadNotifications(paginationTimestamp: Long?) {
        val observableUseCase = getNotificationsUseCase.execute(
            GetNotificationsParams(
                paginationTimestamp = paginationTimestamp
            )
        )
        // Only the first page goes through the LiveData observer, with a 5-second timeout and
        // loading and error events. Later pages have no timeout and report no loading; a failure
        // is printed and sent as ErrorState, which ends the screen's wait for the page.
        val disposable = if (paginationTimestamp == null) {
            // After 5 seconds without a result the stream fails with a timeout, which goes to the
            // observer built with loadingEvents and errorEvents.
            observableUseCase
                .timeout(5L, TimeUnit.SECONDS)
                .subscribeWith(object :
                    AbstractLiveDataObserver<GetNotificationsResponse>(
                        loadingEvents,
                        errorEvents,
                        _mode = NetworkObserverMode.WITHOUT_OFFLINE
                    ) {
                    // hasLoadedAllItems is the inverse of hasMoreItems, and the first
                    // notification's createdAt becomes the next cursor. For example, a page whose
                    // first item has createdAt 1700 and hasMoreItems true gives
                    // MoreNotificationsLoaded(false, 1700). An empty page gives a null cursor,
                    // which, if passed back to loadNotifications, would request the first page
                    // again.
                    override fun onResult(response: GetNotificationsResponse) {
                        moreNotificationsEvents.value =
                            NotificationFilterState.MoreNotificationsLoaded(
                                hasLoadedAllItems = !response.hasMoreItems,
                                lastNotificationTimestamp = response.notifications.firstOrNull()?.createdAt
                            )
                    }
                })
        } else {
            // Uses the same mapping as the first page, but without the observer, so loadingEvents
            // and errorEvents are not touched.
            observableUseCase.subscribe(
                { response ->
                    moreNotificationsEvents.value =
                        NotificationFilterState.MoreNotificationsLoaded(
                            hasLoadedAllItems = !response.hasMoreItems,
                            lastNotificationTimestamp = response.notifications.firstOrNull()?.createdAt
                        )
                },
                { throwable -> throwable.printStackTrace(); moreNotificationsEvents.value = NotificationFilterState.ErrorState }
            )
        }
        // Added so onCleared can stop the request if the ViewModel is cleared before it finishes.
        compositeDisposable.add(disposable)
    }

    /** Marks every notification as read; like updateNotifications, the outcome is not reported. */
    fun markNotificationsAsRead() {
        compositeDisposable.add(
            updateNotificationsIsReadStatusUseCase.execute(Unit).subscribe({ }, { })
        )
    }

    /** Deletes one notification; the list follows the store, so only failures are printed. */
    fun deleteNotification(id: Int) {
        compositeDisposable.add(
            deleteNotificationUseCase.execute(id).subscribe({ }, { throwable -> throwable.printStackTrace() })
        )
    }

    /**
     * Both callbacks are empty, so a failed update is swallowed rather than raised as an unhandled
     * RxJava error.
     */
    fun updateNotifications() {
        val disposable =
            updateNotificationsUseCase.execute(Unit).subscribe(
                { },
                { }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Orders filter items by their name through compareValues, and is used to sort
     * notificationFilters.
     */
    class FilterItemComparator : Comparator<FilterItem> {
        override fun compare(o1: FilterItem, o2: FilterItem): Int {
            return compareValues(o1.name, o2.name)
        }
    }

    /** The push-status answers, for the notifications screen. */
    val state = MutableLiveData<NotificationsState>()

    /** The merged callbacks' name for [errorEvents]. */
    @JvmField
    val networkErrorLiveData = errorEvents
}
