/*
 * Receives Firebase Cloud Messaging callbacks. Messages that carry a notification payload are
 * shown as a high-importance system notification, and tapping it opens HomeActivity. New tokens
 * are only logged.
 */
package com.example.zipscreenlock.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.zipscreenlock.activity.HomeActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import com.example.zipscreenlock.R;

public class FirebaseNotificationMessagingService extends FirebaseMessagingService {

    /**
     * Builds and posts the notification on a channel whose id and name both come from the package
     * name.
     */
    private void showNotification(String title, String description) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent be sent only once, and FLAG_IMMUTABLE stops other
        // apps from filling in its intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String channelId = getApplicationContext().getPackageName() + ".app_id";
        String channelName = getApplicationContext().getPackageName() + ".app_name";

        NotificationChannel channel = new NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
        );


        // Creating a channel that already exists does not change its importance, so calling this
        // for every message is harmless.
        notificationManager.createNotificationChannel(channel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(title)
                .setContentText(description)
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // The fixed id 0 means each new notification replaces the one shown before it, and never
        // stacks.
        notificationManager.notify(0, builder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // Data-only messages have no notification part and show nothing here.
        if (message.getNotification() != null) {
            showNotification(message.getNotification().getTitle(), message.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is neither stored nor sent anywhere; only the fact that it arrived is logged.
        Log.d("MyFirebaseMessaging", "New Token received");
    }
}
