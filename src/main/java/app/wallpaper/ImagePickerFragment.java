/*
 * Lists every JPEG and PNG file the MediaStore reports, shown in a three-column grid. File paths
 * from the "_data" column are collected into imagePaths, which the GalleryImageAdapter receives in
 * onCreateView and is notified about after each load. The list is loaded in onViewCreated and
 * rebuilt in onResume, which also shows contentLayout only when nothing was found. Picking an
 * image saves its path, releases the bitmap cache, sets an OK result and returns to HomeActivity.
 */
package app.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.adapter.GalleryImageAdapter;
import app.binding.LottieListBinding;
import app.bitmap.BitmapCache;

import com.example.zipscreenlock.activity.HomeActivity;

import app.utils.AppGlobals;

import java.util.ArrayList;
import java.util.List;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import prefs.PrefsReader;

import com.example.zipscreenlock.R;

/**
 * Image picker that displays all images on the device in a grid.
 * When user selects an image, saves its path and returns to home.
 */
public final class ImagePickerFragment extends Fragment implements GalleryImageAdapter.ImageSelectionListener {

    /**
     * Set in onCreateView; each use checks it and throws the uninitialized-property exception if
     * it is null.
     */
    private LottieListBinding binding;
    private GalleryImageAdapter adapter;

    /**
     * The same list object is passed to the adapter, so loads fill it in place and then notify the
     * adapter.
     */
    private final List imagePaths = new ArrayList<>();

    private void loadImages() {
        String[] projection = new String[]{"_data"};

        // Each "?" is bound in order to one entry of selectionArgs, so a file matches if its MIME
        // type equals any of the three.
        String selection = "mime_type=? OR mime_type=? OR mime_type=?";
        String[] selectionArgs = new String[]{"image/jpeg", "image/png", "image/jpg"};

        // A null cursor means nothing is added and the adapter is not notified.
        Cursor cursor = requireContext().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor != null) {
            try {
                // Throws IllegalArgumentException if the provider does not return the "_data"
                // column.
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                while (cursor.moveToNext()) {
                    String imagePath = cursor.getString(columnIndex);
                    imagePaths.add(imagePath);
                }
                // The adapter must already exist; onCreateView creates it before onViewCreated or
                // onResume can call this.
                RecyclerView.Adapter adapterRef = adapter;
                Intrinsics.checkNotNull(adapterRef);
                adapterRef.notifyDataSetChanged();
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(cursor, error);
                }
            }
            CloseableKt.closeFinally(cursor, null);
        }
    }

    /**
     * Clearing first keeps repeated loads from appending the same paths again.
     */
    private void reloadImages() {
        imagePaths.clear();
        loadImages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: with 5 matching images, onViewCreated loads 5, then this clear and reload
        // leaves 5 rather than 10.
        reloadImages();
        // contentLayout is shown only for an empty result and hidden otherwise, so the state is
        // recomputed on every resume.
        if (imagePaths.isEmpty()) {
            LottieListBinding localBinding = binding;
            if (localBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                localBinding = null;
            }
            localBinding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            LottieListBinding localBinding2 = binding;
            if (localBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                localBinding2 = null;
            }
            localBinding2.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First fill of the list; onResume reloads it right after.
        loadImages();
    }

    @Override
    public void onImageSelected(String imagePath) {
        // Throws if the adapter passes a null path.
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");

        // The path is stored under wallpaperPathKey, and the bitmap cache is released so the next
        // load uses the new image.
        PrefsReader.savePath(AppGlobals.wallpaperPathKey, imagePath, requireContext());

        BitmapCache.INSTANCE.release();

        // Set before finish() so the caller receives the result.
        requireActivity().setResult(Activity.RESULT_OK, new Intent());

        // Starts HomeActivity and then finishes the picker's activity, so the picker is not left
        // on the back stack.
        Intent closePicker = new Intent(requireActivity(), HomeActivity.class);
        requireActivity().startActivity(closePicker);
        requireActivity().finish();

        Toast.makeText(requireActivity(), getString(R.string.imageSetMessage), Toast.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LottieListBinding localBinding = LottieListBinding.inflate(inflater, container, false);
        binding = localBinding;

        if (localBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            localBinding = null;
        }
        // Three columns; the layout manager is set before the adapter is attached.
        localBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3));

        FragmentActivity activity = requireActivity();

        // Built here so loadImages can notify it, with this fragment receiving selection
        // callbacks.
        adapter = new GalleryImageAdapter(activity, imagePaths, this);

        LottieListBinding localBinding2 = binding;
        if (localBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            localBinding2 = null;
        }
        localBinding2.recyclerView.setAdapter(adapter);

        LottieListBinding localBinding3 = binding;
        if (localBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            localBinding3 = null;
        }
        ConstraintLayout root = localBinding3.getRoot();
        return root;
    }
}
