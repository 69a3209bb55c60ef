/*
 * Closed set of messages the dashboard view model sends its UI, such as the Dismissed and Offline
 * values ConnectivityObserver sets on userIdEvents. Parameterless cases are singletons compared by
 * identity. Data classes compare by their fields, so two ShowBanner values with the same eventId
 * are equal.
 */
package app.dashboard.event

import androidx.navigation.ActivityNavigator
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.user.UserDomainModel

sealed class MainEvent {
    data class EventPrepared(val eventId: Int) : MainEvent()

    object Loading : MainEvent()

    object Refreshing : MainEvent()

    data class ShowBanner(val eventId: Int) : MainEvent()

    data class ShowEventTagPicker(val eventId: Int) : MainEvent()

    data class MyProfileLoaded(val user: UserDomainModel) : MainEvent()

    /**
     * Both the navigator extras and the transition key may be null.
     */
    data class StartJoinActivity(
        val event: EventDomainModel,
        val activityNavigatorExtras: ActivityNavigator.Extras?,
        val transitionKey: String?,
    ) : MainEvent()

    object Logout : MainEvent()

    object Retry : MainEvent()

    object Dismissed : MainEvent()

    object Cancelled : MainEvent()

    object Offline : MainEvent()

    object Nothing : MainEvent()

    data class AccessCodeValid(val eventId: Int) : MainEvent()

    data class AccessCodeInvalid(val eventId: Int) : MainEvent()

    data class Error(val throwable: Throwable) : MainEvent()

    /** The current event was left and its stored data cleared. */
    object EventCleared : MainEvent()
}
