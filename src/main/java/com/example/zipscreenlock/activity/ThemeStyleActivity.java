/*
 * Hub screen with three buttons that open the HD wallpaper, gallery and theme wallpaper screens.
 * Below them, an ImagePickerFragment is placed in its container, and the header back button closes
 * the screen.
 */
package com.example.zipscreenlock.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.zipscreenlock.MyApplication;
import com.example.zipscreenlock.R;
import com.example.zipscreenlock.wallpaper.HdWallpaperActivity;

import app.binding.IncludedLoadingBinding;
import app.wallpaper.ImagePickerFragment;

/**
 * Where home's theme and custom-wallpaper shortcuts lead (MyApplication.wallpaperMode/galleryMode
 * THEME_STYLE or CUSTOM_WALLPAPER): the wallpaper sources, each of which reads that mode, above the
 * device images (ImagePickerFragment), which set the lock background directly.
 */
public final class ThemeStyleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_style);
        IncludedLoadingBinding header = IncludedLoadingBinding.bind(findViewById(R.id.included_layout));
        header.textTitle.setText(R.string.theme_style_title);
        header.buttonBack.setOnClickListener(view -> finish());
        findViewById(R.id.btnHdWallpapers).setOnClickListener(view -> open(HdWallpaperActivity.class));
        findViewById(R.id.btnGallery).setOnClickListener(view -> open(GalleryMainActivity.class));
        findViewById(R.id.btnThemeWallpapers).setOnClickListener(view -> {
            // The preview target is stored on the shared application object before the next screen
            // starts, so it is already set when that screen's code runs.
            MyApplication.getInstance().wallpaperPreviewTarget = "Wallpaper";
            open(WallPaperActivityOld.class);
        });
        // The picker fragment is replaced on every onCreate, including a recreation, so a fresh
        // instance takes the container each time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.imagePickerContainer, new ImagePickerFragment())
                .commit();
    }

    private void open(Class<?> source) {
        startActivity(new Intent(this, source));
    }
}
