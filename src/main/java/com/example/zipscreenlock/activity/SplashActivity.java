/*
 * Routing screen with no layout: it opens HomeActivity once the "ALL_SET" preference equals 2 and
 * onboarding otherwise, then finishes.
 */
package com.example.zipscreenlock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.zipscreenlock.onbording.OnBordingScreenActivity;

import prefs.AppPreferences;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the exact value 2 counts. A missing value reads as 0 and leads to onboarding.
        boolean allSet = AppPreferences.getInstance(this).getInt("ALL_SET", 0) == 2;
        startActivity(new Intent(this, allSet ? HomeActivity.class : OnBordingScreenActivity.class));
        finish();
    }
}
