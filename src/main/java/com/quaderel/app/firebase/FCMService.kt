package com.quaderel.app.firebase

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quaderel.domain.notifications.NotificationSubtype
import dagger.android.AndroidInjection
import notification.NotificationSender
import javax.inject.Inject

/**
 * The app's push messages. An inbox message goes to the main screen as a local broadcast (its
 * NotificationReceiver decides whether to show it); any other message is posted as a
 * notification. A new token is announced as "firebase_token_refreshed", which sends it to the
 * server while a user is signed in.
 */
class FCMService : FirebaseMessagingService() {

    @Inject
    lateinit var notificationHelper: NotificationSender

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("firebase_token_refreshed"))
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val notification = PushNotificationUIModel(
            deepLink = data["deep_link"] ?: "",
            type = data["type"],
            subtype = data["subtype"],
            title = data["title"] ?: message.notification?.title,
            description = data["description"] ?: message.notification?.body
        )
        if (notification.subtype == NotificationSubtype.INBOX.value) {
            val intent = Intent(NotificationSubtype.INBOX.value).putExtra("notification", notification)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        } else {
            notificationHelper.send(this, notification)
        }
    }
}
