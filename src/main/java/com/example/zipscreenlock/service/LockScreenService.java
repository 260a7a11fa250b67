/*
 * Runs a foreground service that listens for screen-off and screen-on broadcasts and, on each one,
 * launches LockServiceActivity while the lock flag in LockPrefs is set. onCreate creates the
 * notification channel, posts the ongoing notification through startForeground and registers the
 * receiver. onStartCommand turns the flag on at every start. onDestroy unregisters the receiver,
 * turns the flag off and removes the notification. The flag and LockServiceActivity.lockView are
 * the only state showLock reads before it starts the activity.
 */
package com.example.zipscreenlock.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.example.zipscreenlock.R;
import com.example.zipscreenlock.activity.LockServiceActivity;

import prefs.LockPrefs;

/**
 * Keeps the zipper lock on: runs in the foreground and shows the lock screen when the screen
 * turns off or on, while the lock is on.
 */
public class LockScreenService extends Service {

    private static final String CHANNEL_ID = "zipper_lock";
    private static final int NOTIFICATION_ID = 7007;

    /**
     * Both actions reach this one handler, so a screen-off and the screen-on after it each ask for
     * the lock; showLock decides whether to start it.
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLock();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                getString(R.string.lock_channel_name), NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_lock_lock)
                .setContentTitle(getString(R.string.lock_notification_title))
                .setContentText(getString(R.string.lock_notification_text))
                .setOngoing(true)
                .build();
        // The notification is built on the channel created just above, and stopForeground(true) in
        // onDestroy takes the same notification down.
        startForeground(NOTIFICATION_ID, notification);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // From API 33 the receiver is registered as not exported, so other apps cannot send
        // broadcasts to it; older releases take no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(screenReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it kills it; the new instance
        // runs onCreate again and so registers the receiver again.
        LockPrefs.Companion.setEnabled(this, true);
        return START_STICKY;
    }

    private void showLock() {
        // Returns early when the lock is off or LockServiceActivity.lockView is already non-null,
        // so a lock view that is already up does not get a second activity over it.
        if (!LockPrefs.Companion.isEnabled(this) || LockServiceActivity.lockView != null) return;
        // NEW_TASK is required here because a service context has no task of its own to start an
        // activity into.
        startActivity(new Intent(this, LockServiceActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        // Clearing the flag leaves the lock reported off until onStartCommand runs again.
        LockPrefs.Companion.setEnabled(this, false);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
