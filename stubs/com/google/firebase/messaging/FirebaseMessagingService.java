// A stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging is not on
// Maven Central and the push server can't be had): a plain Service whose callbacks the app overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    /**
     * Nothing here ever calls these callbacks, unlike the real service.
     */
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
