/*
 * Shows the zipper lock view full screen and keeps the screen on. It starts the zipper canvas on
 * create and releases it on destroy. stopLock dismisses the keyguard and closes the screen, acting
 * on whichever instance is current.
 */
package com.example.zipscreenlock.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.example.zipscreenlock.R;
import com.example.zipscreenlock.ZipperViews.canvaszipper.adapters.ZipperCanvasHolder;

/**
 * The zipper lock screen, over the keyguard: unzipping it unlocks and closes it.
 */
public class LockServiceActivity extends Activity {

    public static View lockView;
    /**
     * The instance created last; onDestroy and stopLock act only on it.
     */
    private static LockServiceActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        // Before API 27 the show-when-locked and turn-on behaviour comes from window flags; on
        // later releases this method sets neither.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        lockView = getLayoutInflater().inflate(R.layout.lock_view, null);
        setContentView(lockView);
        // initialize runs before initRunner, after the lock view is set as content.
        ZipperCanvasHolder.INSTANCE.initialize();
        ZipperCanvasHolder.INSTANCE.initRunner();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An older instance destroyed after a newer one was created leaves the shared canvas and
        // lockView alone.
        if (current == this) {
            ZipperCanvasHolder.INSTANCE.release();
            current = null;
            lockView = null;
        }
    }

    /** Unlocks: dismisses the keyguard and closes the lock screen. */
    public static void stopLock() {
        LockServiceActivity activity = current;
        if (activity == null) return;
        KeyguardManager keyguard = activity.getSystemService(KeyguardManager.class);
        // The keyguard is dismissed only while it is locked. The activity is finished either way.
        if (keyguard != null && keyguard.isKeyguardLocked()) {
            keyguard.requestDismissKeyguard(activity, null);
        }
        activity.finish();
    }
}
