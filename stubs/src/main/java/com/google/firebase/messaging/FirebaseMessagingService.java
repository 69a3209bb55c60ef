// Stands in for firebase-messaging's FirebaseMessagingService (see FirebaseMessaging here): the
// service the app's push handler extends, with the two callbacks it overrides. Nothing delivers
// pushes to it here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
