/*
 * Shows the info screen in the saved language and moves on to the home screen.
 */
package com.example.zipscreenlock.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.zipscreenlock.R;

import app.utils.LanguageHelper;

public class InfoActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs after the base context is attached, on the incoming context.
        LanguageHelper.applySavedLocale(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Finishing after the start keeps this screen off the back stack behind HomeActivity.
        findViewById(R.id.btn_get_started).setOnClickListener(v -> {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        });
    }
}
