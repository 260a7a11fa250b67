/*
 * Fetch results for the wallpaper list arrive here from the request that WallpaperFragment
 * enqueues. Both callbacks first remove the pending timeout from the shared handler and dismiss
 * the fragment's loading dialog. A successful response body is handed back to the fragment for
 * parsing. A failure, or a response with an unsuccessful status, shows the offline layout and
 * hides the grid instead.
 */
package app.wallpaper;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.binding.ListHeaderBinding;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FetchCallback implements Callback {

    /**
     * The fragment whose dialog and binding these callbacks read through its static accessors.
     */
    final WallpaperFragment fragment;
    /**
     * The handler and runnable must be the very instances the fragment posted with its timeout
     * delay, because removeCallbacks only cancels a post that matches both.
     */
    final Handler handler;
    final Runnable runnable;

    FetchCallback(Handler handler, Runnable runnable, WallpaperFragment fragment) {
        this.handler = handler;
        this.runnable = runnable;
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The timeout is cancelled before anything else, so a late timeout cannot undo the views
        // set below.
        handler.removeCallbacks(runnable);
        Log.e("API Failure", "Error: " + t.getMessage());

        // The dialog and binding are created in onCreateView before any fetch starts, so these
        // lookups fail with an exception only if that order changes.
        Dialog dialog = WallpaperFragment.getLoadingDialog(fragment);
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            dialog = null;
        }
        dialog.dismiss();

        ListHeaderBinding binding = WallpaperFragment.getBinding(fragment);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.contentLayout.setVisibility(View.VISIBLE);

        binding = WallpaperFragment.getBinding(fragment);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call call, Response response) {
        handler.removeCallbacks(runnable);

        Dialog dialog = WallpaperFragment.getLoadingDialog(fragment);
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            dialog = null;
        }
        dialog.dismiss();
        // Retrofit treats a 2xx status as successful; the body can still be null, and
        // parseResponse logs that case and returns.
        if (response.isSuccessful()) {
            JsonObject result = (JsonObject) response.body();
            WallpaperFragment.handleResponse(fragment, result);
        } else {
            // Non-2xx statuses end in the same views as a network failure, so the user sees one
            // offline state for both.
            Log.e("API Response", "Error: " + response.errorBody());
            ListHeaderBinding binding = WallpaperFragment.getBinding(fragment);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.contentLayout.setVisibility(View.VISIBLE);

            binding = WallpaperFragment.getBinding(fragment);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.recyclerView.setVisibility(View.GONE);
        }
    }
}
