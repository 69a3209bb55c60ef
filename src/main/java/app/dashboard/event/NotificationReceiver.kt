/*
 * Handles two broadcast actions for MainActivity. An INBOX broadcast carrying a
 * PushNotificationUIModel is ignored on the inbox screen and forwarded to the view model's
 * pushNotifications on fenneLixFragment. On any other screen it is sent through
 * notificationHelper. A firebase_token_refreshed broadcast, while the user is logged in,
 * subscribes to a Single created from FirebaseTokenOnSubscribe and flat-mapped through
 * MainViewModelFunction. That subscription is then kept in eventDisposables.
 */
package app.dashboard.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quaderel.app.firebase.PushNotificationUIModel
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.domain.notifications.NotificationSubtype
import com.quaderel.sephora.R
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFlatMap

class NotificationReceiver(
    val activity: MainActivity,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent is ignored.
        intent?.let<Intent, Unit> {
            // The comparison is case-sensitive, and a null action matches neither branch.
            if (it.action.equals(NotificationSubtype.INBOX.value, ignoreCase = false)) {
                (it.getSerializableExtra("notification") as? PushNotificationUIModel)?.run {
                    when (
                        activity.navController.currentDestination?.id
                    ) {
                        R.id.inboxFragment -> {
                            // do nothing
                        }
                        R.id.fenneLixFragment -> {
                            val mainViewModel: EventViewModel = activity.mainViewModel

                            mainViewModel.pushNotifications.setValue(this)
                        }
                        else -> activity.notificationHelper.send(activity, this)
                    }
                }
            } else if (it.action.equals("firebase_token_refreshed", ignoreCase = false)) {
                val mainViewModel: EventViewModel = activity.mainViewModel

                if (mainViewModel.isLoggedIn()) {
                    // Both consumers are empty, so the success value and any error are discarded.
                    val observer = ConsumerSingleObserver<Any>(Consumer<Any> { }, Consumer<Throwable> { })
                    SingleFlatMap(
                        SingleCreate(FirebaseTokenOnSubscribe(mainViewModel)),
                        MainViewModelFunction(mainViewModel, 0),
                    ).subscribe(observer)
                    mainViewModel.eventDisposables.add(observer)
                }
            }
        }
    }
}
