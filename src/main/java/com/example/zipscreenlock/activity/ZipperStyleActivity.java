/*
 * Shows the application's zipper images in a three-column grid under a titled header. Picking is
 * left entirely to ZipperStyleAdapter, and the header back button runs the normal back handling.
 */
package com.example.zipscreenlock.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zipscreenlock.MyApplication;
import com.example.zipscreenlock.R;

import app.binding.IncludedLoadingBinding;
import app.wallpaper.adapter.ZipperStyleAdapter;

/**
 * The full zipper grid. ZipperStyleAdapter does the picking: free, premium after a rewarded ad, or
 * (opened from the editor's "see all") result 102.
 */
public final class ZipperStyleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style_list);
        IncludedLoadingBinding header = IncludedLoadingBinding.bind(findViewById(R.id.included_layout));
        header.textTitle.setText(R.string.zip_style_title);
        header.buttonBack.setOnClickListener(view -> onBackPressed());
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter receives this activity along with the images, and uses it when a pick is
        // made.
        list.setAdapter(new ZipperStyleAdapter(this, MyApplication.Companion.getInstance().getZipperImages()));
    }
}
