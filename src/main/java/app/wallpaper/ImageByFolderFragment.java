/*
 * Shows the images of one gallery folder in a two-column grid. The folder id arrives in the
 * "folder_id" argument, and onResume uses it to fetch that folder's list from MediaLibrary's
 * gallery map. setupAdapter builds the layout manager and adapter once per view, using an empty
 * shownImages as its signal. Folder selections published through SettingObserver are forwarded to
 * the adapter. onDestroyView removes that listener and resets shownImages so the next view is set
 * up again.
 */
package app.wallpaper;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.adapter.ImageFolderAdapter;
import app.binding.RecyclerOnlyBinding;

import com.example.zipscreenlock.MyApplication;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.storage.MediaLibrary;
import app.utils.GridSpacingItemDecoration;
import app.utils.SettingObserver;

public final class ImageByFolderFragment extends BaseBindingFragment<RecyclerOnlyBinding> {

    /**
     * Entry point for creating instances with the folder id packed into arguments.
     */
    public static final Factory factory = new Factory();

    private String folderId;
    private ImageFolderAdapter adapter;
    /**
     * List handed to the adapter; replaced by the gallery map's list for folderId when one exists.
     */
    private ArrayList images = new ArrayList();
    /**
     * Empty means no adapter is attached to the current view yet; after setup it refers to the
     * same list as images.
     */
    private ArrayList shownImages = new ArrayList();
    private Function1 folderListener;

    public static final class Factory {
        private Factory() {
        }

        /**
         * Stores the id under "folder_id", the key readFolderId reads back.
         */
        public final ImageByFolderFragment newInstance(String folderId) {
            ImageByFolderFragment fragment = new ImageByFolderFragment();
            Bundle bundle = new Bundle();
            bundle.putString("folder_id", folderId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private Unit readFolderId() {
        // The id is read only when getArguments() is non-null, and otherwise folderId keeps its previous
        // value.
        if (getArguments() != null) {
            folderId = requireArguments().getString("folder_id");
        }
        return Unit.INSTANCE;
    }

    private void setupAdapter() {
        // The adapter is attached only once per view
        if (shownImages.size() == 0) {
            RecyclerOnlyBinding viewBinding = getBinding();
            viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));

            FragmentActivity context = requireActivity();
            ArrayList imageList = images;
            RecyclerView rvGallery = ((RecyclerOnlyBinding) getBinding()).recyclerView;
            adapter = new ImageFolderAdapter(context, imageList, rvGallery);
            shownImages = images;

            getBinding().recyclerView.setAdapter(adapter);

            // Hides the app-wide gallery progress view once the grid has an adapter.
            MyApplication.Companion.getInstance().getGalleryProgressView().hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        readFolderId();
        // If the map is empty or has no entry for folderId, images keeps its previous value, which
        // starts as an empty list.
        if (MediaLibrary.Companion.getGalleryMap().size() > 0) {
            ArrayList folderImages = (ArrayList) MediaLibrary.Companion.getGalleryMap().get(folderId);
            if (folderImages != null) {
                images = folderImages;
            }
        }
        // Runs on every resume but only builds the grid while shownImages is empty.
        setupAdapter();
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void bindListeners() {
        // Also read here because bindListeners() runs from onViewCreated(), before onResume().
        readFolderId();
        // Added once per view, since bindListeners runs once from onViewCreated.
        getBinding().recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 3, false));

        // Kept so that onDestroyView() removes this same listener.
        folderListener = new Function1() {
            // Before the first setupAdapter the adapter is null, so a selection arriving then is
            // dropped.
            public final void onFolderChanged(String selected) {
                ImageFolderAdapter adapter = getAdapter(ImageByFolderFragment.this);
                if (adapter != null) {
                    adapter.setSelectedFolder(selected);
                }
            }

            @Override
            public Object invoke(Object folderPath) {
                onFolderChanged((String) folderPath);
                return Unit.INSTANCE;
            }
        };
        SettingObserver.INSTANCE.addListener(folderListener);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the hosting activity instead of popping the fragment.
        super.onBackPressed();
        requireActivity().finish();
    }

    @Override
    public RecyclerOnlyBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return RecyclerOnlyBinding.inflate(inflater, container, false);
    }

    /**
     * Only logs once an adapter is attached, because setupAdapter skips its work while shownImages
     * is non-empty.
     */
    public final void refresh() {
        Log.e("notifyDataSetChanged", "notifyDataSetChanged");
        Log.e("notifyDataSetChanged", String.valueOf(adapter));
        setupAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SettingObserver.INSTANCE.removeListener(folderListener);
        // The next view gets its own layout manager and adapter from setupAdapter().
        shownImages = new ArrayList();
    }

    /**
     * Static accessor the listener uses to reach the current adapter at call time.
     */
    public static final ImageFolderAdapter getAdapter(ImageByFolderFragment fragment) {
        return fragment.adapter;
    }
}
