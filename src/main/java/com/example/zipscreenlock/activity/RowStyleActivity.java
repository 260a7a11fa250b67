/*
 * Shows the row style icons in a three-column grid, with a check mark on the chosen row and a
 * badge on the premium positions. The chosen index lives in two places: the shared
 * MediaLibrary.selectedRow, which the adapter reads when it binds a cell, and the
 * "SELECTED_POSITION_ROW" preference, which onCreate copies back into it. A tap on a free row
 * applies it at once. A tap on a premium row opens a dialog, and the row is applied only after the
 * rewarded ad reports that the reward was earned.
 */
package com.example.zipscreenlock.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zipscreenlock.MyApplication;
import com.example.zipscreenlock.R;
import com.example.zipscreenlock.ads.AdLoader;

import ads.mediation.AdCallback;
import app.binding.IncludedLoadingBinding;
import app.storage.MediaLibrary;
import prefs.AppPreferences;

/**
 * The full list of row styles. A pick is saved as RowAdapter saves it; from home it goes on to the
 * apply preview (ROW_STYLE_HOME), from the editor's "see all" it returns to the editor. Premium rows
 * (the badge positions) need a rewarded ad first.
 */
public final class RowStyleActivity extends AppCompatActivity {
    private Integer[] rowIcons;
    private AppPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style_list);
        IncludedLoadingBinding header = IncludedLoadingBinding.bind(findViewById(R.id.included_layout));
        header.textTitle.setText(R.string.row_style_title);
        header.buttonBack.setOnClickListener(view -> onBackPressed());
        rowIcons = MyApplication.Companion.getInstance().getRowIcons();
        prefs = AppPreferences.getInstance(this);
        // Loads the saved choice into the shared field before the adapter binds, so the check mark
        // starts on the saved row; with nothing saved it falls back to row 0.
        MediaLibrary.selectedRow = prefs.getInt("SELECTED_POSITION_ROW", 0);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract;
                // each cell is found again by id in onBindViewHolder.
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_zipper_style, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                View item = holder.itemView;
                ((ImageView) item.findViewById(R.id.previewPlaceholder)).setImageResource(rowIcons[position]);
                // The check mark compares the cell's position with the shared selectedRow at the
                // moment of binding, so at most one cell shows it.
                item.findViewById(R.id.selectedItemCheckMark).setVisibility(position == MediaLibrary.selectedRow ? View.VISIBLE : View.GONE);
                item.findViewById(R.id.ivZIPPremimum).setVisibility(isPremium(position) ? View.VISIBLE : View.GONE);
                // The lambda keeps the position given to this bind call, and that index is what
                // onRowClicked receives.
                item.setOnClickListener(view -> onRowClicked(position));
            }

            @Override
            public int getItemCount() {
                // The grid has one cell per icon in the application's row icon array; premium
                // positions past its end simply never appear.
                return rowIcons.length;
            }
        });
    }

    /**
     * A fixed set of eight indexes. For example, 7 is premium while 6 and 8 are free.
     */
    private static boolean isPremium(int position) {
        return position == 2 || position == 7 || position == 11 || position == 15 || position == 20
                || position == 24 || position == 29 || position == 33;
    }

    private void onRowClicked(int position) {
        if (!isPremium(position)) {
            applyRow(position);
            return;
        }
        // The dialog has only two buttons. Cancel passes a null listener, so it just closes the
        // dialog and nothing is applied.
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.premium_watch_ad, (dialog, which) -> showRewardedAd(position))
                .setNegativeButton(R.string.premium_cancel, null)
                .show();
    }

    private void showRewardedAd(int position) {
        // AdLoader starts loading as soon as it is built. A failed load or show only shows a
        // toast, and the row is applied only when the reward is earned.
        new AdLoader(this, MyApplication.Companion.getInstance().getRowRewardedId(), new AdCallback() {
            @Override
            public void onAdFailed() {
                Toast.makeText(RowStyleActivity.this, R.string.ad_load_failed, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdCompleted() {
                // Resets the application's interstitial counter to 0 before the rewarded row is
                // applied.
                MyApplication.interstitialShowCount = 0;
                applyRow(position);
            }
        });
    }

    private void applyRow(int position) {
        MediaLibrary.selectedRow = position;
        // Keeps the in-memory value and the stored value in step, so the next onCreate reads back
        // the same row.
        prefs.putInt("SELECTED_POSITION_ROW", position);
        // Calling equals on the literal also covers a null openedFrom, which falls through to the
        // preview screen.
        if ("rowseeall".equals(MediaLibrary.openedFrom)) {
            finish();
        } else {
            startActivity(new Intent(this, ApplyPreviewActivity.class));
        }
    }
}
