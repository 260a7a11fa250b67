/*
 * Checks three unrelated behaviours under Robolectric: the settings screen's sound and vibration
 * controls and its back button, how the Firebase messaging service handles incoming pushes, and
 * how the star rating bar turns a touch into a rating. Results are read back through AppSettings,
 * the shadowed NotificationManager and the bar's own rating.
 */
package com.example.zipscreenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.example.zipscreenlock.activity.HomeActivity;
import com.example.zipscreenlock.activity.SettingsActivity;
import com.example.zipscreenlock.dialog.StarRatingBar;
import com.example.zipscreenlock.service.FirebaseNotificationMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.utils.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsPushTest {

    @Test
    public void soundAndVibrationSwitchesChangeWhatTheEngineReads() {
        // setup() takes the activity through create, start and resume, so the switches already
        // show the stored settings. Both start checked.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch sound = activity.findViewById(R.id.switchOne);
        Switch vibration = activity.findViewById(R.id.switchTwo);
        assertTrue(sound.isChecked() && vibration.isChecked());

        // Clicking the whole panel turns off sound only. Vibration is then changed on the switch
        // itself, which shows the switch's listener also writes to AppSettings.
        activity.findViewById(R.id.settingsPanelOne).performClick();
        assertFalse(AppSettings.getSoundEnabled());
        assertTrue(AppSettings.getVibrationEnabled());
        vibration.setChecked(false);
        assertFalse(AppSettings.getVibrationEnabled());

        activity.findViewById(R.id.buttonBack).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushWithNotificationIsShownAndOpensHomeDataOnlyIsNot() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        FirebaseNotificationMessagingService service = Robolectric.setupService(FirebaseNotificationMessagingService.class);

        // With no gcm.notification keys the RemoteMessage is data-only, and the service posts
        // nothing for it.
        Bundle data = new Bundle();
        data.putString("style", "new");
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(manager).size());

        // RemoteMessage reads keys with the gcm.notification prefix as the notification payload,
        // so this message has a title and a body.
        Bundle push = new Bundle();
        push.putString("gcm.notification.title", "New zippers");
        push.putString("gcm.notification.body", "Ten new styles");
        service.onMessageReceived(new RemoteMessage(push));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New zippers", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Ten new styles", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
    }

    /**
     * Sends one ACTION_DOWN at the given x and a fixed y of 10, with no ACTION_UP, then returns
     * the bar's rating. The event goes back to the pool after dispatch.
     */
    private static float touch(StarRatingBar bar, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10f, 0);
        bar.dispatchTouchEvent(event);
        event.recycle();
        return bar.getRating();
    }

    @Test
    public void ratingBarTouchSetsTheRatingFromThePosition() {
        StarRatingBar bar = new StarRatingBar(RuntimeEnvironment.getApplication());
        // With UNSPECIFIED specs the bar takes its preferred size. Laying it out at the origin
        // makes touch x equal view x, and each star gets one fifth of the width.
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        float slot = bar.getMeasuredWidth() / 5f;

        // Worked values: 2.3 slots gives 3, half a slot gives 1, and 0.2 of a slot still gives 0.
        // A touch 20 past the right edge clamps to 5, and one left of the bar gives 0. The zero
        // delta demands whole numbers.
        assertEquals(3f, touch(bar, slot * 2.3f), 0f);
        assertEquals(1f, touch(bar, slot * 0.5f), 0f);
        assertEquals(0f, touch(bar, slot * 0.2f), 0f);
        assertEquals(5f, touch(bar, bar.getMeasuredWidth() + 20f), 0f);
        assertEquals(0f, touch(bar, -5f), 0f);
    }
}
