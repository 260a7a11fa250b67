/*
 * Shows WallpaperFragment in its container, with a back button that finishes the activity.
 */
package com.example.zipscreenlock.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.zipscreenlock.R;

import app.wallpaper.WallpaperFragment;

/** Hosts WallpaperFragment: the theme wallpapers grid. */
public class WallPaperActivityOld extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_old);
        findViewById(R.id.wallpaper_old_back).setOnClickListener(v -> finish());
        // The fragment is added only on first creation; after a recreation the fragment manager
        // restores the existing one, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.wallpaper_old_container, new WallpaperFragment())
                    .commit();
        }
    }
}
