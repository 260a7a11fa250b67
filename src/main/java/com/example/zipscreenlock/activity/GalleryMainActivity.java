/*
 * Shows the device's image albums as swipeable tabs, takes a selected image from a broadcast, and
 * hands that image on according to the application's gallery mode. initViews starts album loading
 * on a background thread, and setupTabs then builds one tab per album key on the main thread,
 * titling each tab from the first item of its album. A broadcast carrying an image path sets
 * selectedImageUri, and the title click needs that value before it calls proceedWithSelectedImage.
 * The title click and exitWithAd may each show an interstitial ad first; pendingAction records
 * which of the two actions to finish once the ad closes. The receiver registered in initViews is
 * unregistered in onDestroy.
 */
package com.example.zipscreenlock.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.mbitadsdk.PrefsHelper;
import com.example.zipscreenlock.BaseActivity;
import com.example.zipscreenlock.MyApplication;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ads.mediation.AdCallback;
import app.wallpaper.adapter.FolderPagerAdapter;
import app.binding.TabLayoutBinding;
import binding.TabViewBinding;
import app.wallpaper.ImageByFolderFragment;
import kotlin.text.StringsKt;
import app.ads.BannerAd;
import model.GalleryItem;
import app.storage.MediaLibrary;
import app.utils.LanguageHelper;
import app.utils.ProgressDialog;
import com.example.zipscreenlock.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GalleryMainActivity extends BaseActivity<TabLayoutBinding> {
    /**
     * Set to 101 by the title click (go on with the image) and to 102 by exitWithAd (finish);
     * onAdClosed reads it to choose what to do after the interstitial.
     */
    private int pendingAction;
    /**
     * Album keys taken from the gallery map's keySet; a tab or pager position is an index into
     * this list, and FolderPagerAdapter receives the same list.
     */
    private ArrayList albumKeys = new ArrayList();
    /**
     * Starts as Uri.EMPTY, meaning nothing is selected; the title click checks for that value and
     * shows a toast until the receiver replaces it.
     */
    private Uri selectedImageUri;
    private final String selectedImageExtra;
    /**
     * Holds the bitmap decoded from the selected URI, set only in THEME_STYLE mode.
     */
    private Bitmap selectedBitmap;
    private BroadcastReceiver imageReceiver;
    private AdCallback adCallback;

    public GalleryMainActivity() {
        Uri EMPTY = Uri.EMPTY;
        this.selectedImageUri = EMPTY;
        this.selectedImageExtra = "SELECTED_IMAGE";
        this.imageReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // The extra's string is parsed as-is into the selected URI, which enables the
                // title click's next step.
                String imagePath = intent.getStringExtra(LanguageHelper.selectedImageKey);
                GalleryMainActivity galleryMainActivity = GalleryMainActivity.this;
                Uri uri = Uri.parse(imagePath);
                galleryMainActivity.setSelectedImageUri(uri);
                Log.e("Imgpath", String.valueOf(imagePath));

            }
        };
        this.adCallback = new AdCallback() {
            @Override
            public void onAdClosed() {
                // Any other value, including the initial 0, leaves the activity as it is when the
                // ad closes.
                if (getPendingAction() == 101) {
                    navigateAfterAd();
                } else if (getPendingAction() == 102) {
                    finishAfterAd();
                }
            }
        };
    }
    public final void setSelectedImageUri(Uri uri) {
        this.selectedImageUri = uri;
    }

    /**
     * postRotate takes degrees, and createBitmap with this matrix returns a new bitmap with
     * swapped sides for 90 or 270; for example, 4000x3000 rotated by 90 comes back as 3000x4000.
     * The final true turns on filtering while resampling.
     */
    private final Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(((float) orientation));
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotated;
    }
    private final Bitmap correctBitmapOrientation(Bitmap bitmap, Uri imageUri) {
        // Turns the decoded pixels by the angle the EXIF orientation tag names, so the bitmap
        // cached for the preview carries that rotation in its pixels.
        int orientation = this.readExifOrientation(imageUri);
        // The mirrored orientations (flips, transpose, transverse) are left unchanged, as are
        // ORIENTATION_NORMAL and the ORIENTATION_UNDEFINED returned when reading fails.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = this.rotateBitmap(bitmap, 180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE:
            default:
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = this.rotateBitmap(bitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = this.rotateBitmap(bitmap, 270);
        }
        return bitmap;
    }
    private final void setupTabs() {
        MyApplication.Companion.getInstance().logEvent("select_media_view", new Bundle());
        Log.e("EventRegister", "Custom Gallery  --> addListener --> item --> set --> select_media_view");
        // Called on the main thread after loading, once albumKeys has been filled from the gallery
        // map.
        FolderPagerAdapter adapter = new FolderPagerAdapter(this, this.albumKeys);
        getBinding().viewPager.setAdapter(adapter);
        TabLayoutMediator mediator = new TabLayoutMediator(  //tablayout
                getBinding().tabLayout,
                getBinding().viewPager,
                (tab, position) -> {
                    // Builds a custom tab view titled with the folder name of the album's first
                    // item; if the lookup fails, for example on an empty album list, the exception
                    // is printed and the tab keeps no custom view.
                    try {
                        Object photos = MediaLibrary.Companion.getGalleryMap().get(this.albumKeys.get(position));
                        GalleryItem data = (GalleryItem) ((ArrayList) photos).get(0);
                        tab.setCustomView(this.createTabView(data.getFolderName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        );
        mediator.attach();
        // Selection styling: the selected tab gets the selected text color and a visible
        // indicator, and an unselected tab gets the other color and an invisible indicator that
        // still takes up space. Tabs without a custom view are skipped.
        getBinding().tabLayout.addOnTabSelectedListener((new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    ImageView tabImageView = (ImageView) customView.findViewById(R.id.tab_indicator);
                    TextView tabTextView = (TextView) customView.findViewById(R.id.tab_title);
                    tabTextView.setTextColor(GalleryMainActivity.this.getResources().getColor(R.color.tab_selected, GalleryMainActivity.this.getTheme()));
                    tabImageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    ImageView tabImageView = (ImageView) customView.findViewById(R.id.tab_indicator);
                    TextView tabTextView = (TextView) customView.findViewById(R.id.tab_title);
                    tabTextView.setTextColor(GalleryMainActivity.this.getResources().getColor(R.color.tab_unselected, GalleryMainActivity.this.getTheme()));
                    tabImageView.setVisibility(View.INVISIBLE);
                }
            }
        }));
        // The listener only reacts to later selection changes, so the first tab is styled as
        // selected here directly.
        TabLayout.Tab tab = getBinding().tabLayout.getTabAt(0);
        if (tab != null && tab.getCustomView() != null) {
            View customView = tab.getCustomView();
            ImageView tabImageView = (ImageView) customView.findViewById(R.id.tab_indicator);
            customView = tab.getCustomView();
            TextView tabTextView = (TextView) customView.findViewById(R.id.tab_title);
            tabTextView.setTextColor(this.getResources().getColor(R.color.tab_selected, this.getTheme()));
            tabImageView.setVisibility(View.VISIBLE);
        }
    }

    private final View createTabView(String title) {
        // Inflated against the root for layout parameters but not attached, because the tab takes
        // the view through setCustomView.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_view, getBinding().getRoot(), false);
        TabViewBinding binding = TabViewBinding.bind(view);
        binding.tabTitle.setText(title);
        return view;
    }

    private final void finishActivity() {
        this.finish();
    }

    @Override
    public TabLayoutBinding createBinding() {
        TabLayoutBinding binding = TabLayoutBinding.inflate(this.getLayoutInflater());
        return binding;
    }


    @Override
    public void initViews() {
        MyApplication.Companion.getInstance().logEvent("load_gallery_main_activity", new Bundle());
        // Stores this activity and a new progress dialog in the application instance, so code
        // outside this class can reach them; the dialog is shown here and is not dismissed in this
        // class.
        MyApplication.Companion.getInstance().setGalleryMainActivity(this);
        MyApplication.Companion.getInstance().setGalleryProgressView(new ProgressDialog(this));
        MyApplication.Companion.getInstance().getGalleryProgressView().show();

        // Keeps up to four pages on each side of the current one alive, so their fragments are not
        // recreated while swiping through nearby albums.
        getBinding().viewPager.setOffscreenPageLimit(4);
        this.loadMediaAsync();

        // From API 26 the flags argument is passed: Context.RECEIVER_NOT_EXPORTED, so only this
        // app can deliver the broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.registerReceiver(this.imageReceiver, new IntentFilter(LanguageHelper.floatingSwitchAction), Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(this.imageReceiver, new IntentFilter(LanguageHelper.floatingSwitchAction));
        }
    }

    // Loads the albums on a background thread, then builds the tabs on the main thread.
    private final void loadMediaAsync() {
        // The first task loads the albums and the second waits for it through the latch, so tabs
        // are built only after loading ends. countDown sits in finally so the waiting task is
        // released even if loading throws.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        CountDownLatch latch = new CountDownLatch(1);

        executor.execute(() -> {
            try {
                MediaLibrary.Companion.loadGalleryImages(this);
            } finally {
                latch.countDown();
            }
        });

        executor.execute(() -> {
            try {
                latch.await();
                // View work must run on the main thread, so the result is posted to the main
                // looper instead of being handled on the executor thread.
                handler.post(() -> {
                    // With an empty gallery map no keys are copied and no tabs are built, so the
                    // pager stays without an adapter.
                    if (MediaLibrary.Companion.getGalleryMap().size() > 0) {
                        try {
                            this.albumKeys = new ArrayList(MediaLibrary.Companion.getGalleryMap().keySet());
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        this.setupTabs();
                    }
                });
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the posted tab setup is then skipped.
                Thread.currentThread().interrupt();
            }
        });
        // Both tasks are queued; shutdown lets them run and then ends the thread.
        executor.shutdown();
    }

    @Override
    public void setListeners() {
        getBinding().titleText.setOnClickListener(view -> {
            // Check if selectedImageUri is not EMPTY
            if (!Uri.EMPTY.equals(GalleryMainActivity.this.selectedImageUri)) {
                pendingAction = 101;
                // Incremented on every click with a selection. The ad is shown only once the count
                // goes past maxInterCount; for example, with maxInterCount 2 the first two clicks
                // go on at once and the third shows the ad, with adCallback continuing afterwards.
                // This code only increments the counter.
                if (++MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
                    MyApplication.Companion.getInstance().adCloseCallback = adCallback;
                    MyApplication.Companion.getInstance().showAdOnActivity(GalleryMainActivity.this);
                } else {
                    GalleryMainActivity.this.proceedWithSelectedImage();
                }
            } else {
                Toast.makeText(GalleryMainActivity.this, "Please Select Image.", Toast.LENGTH_SHORT).show();
            }

        });
        // Leaves the screen through exitWithAd, so this click counts toward the interstitial limit
        // in the same way.
        getBinding().imageView.setOnClickListener(view -> {
            GalleryMainActivity.this.exitWithAd();
        });


        getBinding().viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("notifyDataSetChanged", "notifyDataSetChanged_FRG");
                // Finds the page fragment by the tag FragmentStateAdapter gives it, "f" followed
                // by the item id, which matches the position when ids equal positions; for
                // position 2 that is "f2". Only an ImageByFolderFragment is refreshed.
                String tag = "f" + position;
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment instanceof ImageByFolderFragment) {
                    Log.e("notifyDataSetChanged", "ImageByFolderFragment");

                    ((ImageByFolderFragment) fragment).refresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    private final void navigateAfterAd() {
        this.proceedWithSelectedImage();
    }

    /**
     * Outcome depends on galleryMode, compared ignoring case: THEME_STYLE decodes, orients and
     * caches the bitmap and opens ApplyPreviewActivity while staying open; EDIT_SCREEN returns
     * result code 103 to the caller; any other mode opens CustomWallpaperActivity. The last two
     * finish this activity.
     */
    private final void proceedWithSelectedImage() {
        try {
            Uri imgUri = selectedImageUri;
            if (imgUri != null) {
                MyApplication.Companion.getInstance().setGalleryImgUri(imgUri);
            }
            Log.d("IMAGE", "IMAGE ==> " + imgUri);

            MyApplication.Companion.getInstance().logEvent("select_media_click", new Bundle());
            Bundle bundle = new Bundle();

            // The URI travels as a string under "EdtImg"; String.valueOf gives "null" when imgUri
            // is null.
            bundle.putString("EdtImg", String.valueOf(imgUri));


            if (StringsKt.equals(MyApplication.Companion.getInstance().galleryMode, "THEME_STYLE", true)) {
                MyApplication.Companion.getInstance().previewSource = "GALLERY_SCREEN";
                selectedBitmap = imgUri != null
                        ? MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imgUri.toString()))
                        : null;

                if (selectedBitmap != null) {
                    // The caching happens only when decoding produced a bitmap; the preview
                    // activity still starts either way.
                    MediaLibrary.Companion.setCachedBitmap(correctBitmapOrientation(selectedBitmap, Uri.parse(String.valueOf(imgUri))));
                }

                Intent intent = new Intent(this, ApplyPreviewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                if (StringsKt.equals(MyApplication.Companion.getInstance().galleryMode, "EDIT_SCREEN", true)) {
                    // Reuses the intent that started this activity as the result data, adding the
                    // image bundle to its extras.
                    Intent i = this.getIntent();
                    MyApplication.Companion.getInstance().previewSource = "GALLERY_SCREEN";
                    i.putExtras(bundle);
                    this.setResult(103, i);
                } else {
                    MyApplication.Companion.getInstance().wallpaperMode = "GALLERY_SCREEN";
                    MyApplication.Companion.getInstance().previewSource = "GALLERY_SCREEN";
                    Intent intent = new Intent(this, CustomWallpaperActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                finish();
            }
        } catch (Throwable thrown) {
            // getBitmap can throw IOException; it is passed on unchanged as an unchecked throw
            // rather than handled here.
            throw rethrowUnchecked(thrown);
        }
    }

    private final void finishAfterAd() {
        this.finishActivity();
    }

    @Override
    public void exitWithAd() {
        MyApplication.Companion.getInstance().logEvent("load_gallery_main_back_click", new Bundle());
        super.exitWithAd();
        // Set after super.exitWithAd returns, so onAdClosed finishes the activity if an ad is
        // shown.
        pendingAction = 102;
        if (++MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
            MyApplication.Companion.getInstance().adCloseCallback = this.adCallback;
            MyApplication.Companion.getInstance().showAdOnActivity(this);
        } else {
            this.finishActivity();
        }

    }

    private final int readExifOrientation(Uri uri) {
        try {
            ContentResolver resolver = getContentResolver();
            // A null resolver or stream skips reading and falls through to ORIENTATION_UNDEFINED
            // below.
            InputStream stream = resolver != null ? resolver.openInputStream(uri) : null;
            if (stream != null) {
                try {
                    return new ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                } finally {
                    // Closed in finally so the stream is released whether the EXIF parse returns
                    // or throws.
                    stream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // ORIENTATION_UNDEFINED when the stream cannot be opened or read; ORIENTATION_NORMAL is the
        // default only when the tag itself is absent.
        return ExifInterface.ORIENTATION_UNDEFINED;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initViews.
        unregisterReceiver(this.imageReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is rebuilt each time the screen returns to the
        // foreground.
        loadBannerAd();
    }

    private final void loadBannerAd() {
        // Only the exact value "off" hides the banner container; any other stored value, including
        // the default "0", loads a banner.
        if (PrefsHelper.getInstance(this).getString(
                PrefsHelper.bannerGalleryOnOff, "0").equals("off")) {
            getBinding().frameLayout.setVisibility(View.GONE);
        } else {
            String adId = MyApplication.Companion.getInstance().getGalleryBannerId();
            View bannerView = new BannerAd(this, adId, "", "0", false).getBannerView();
            // Earlier banner views are removed first so repeated resumes do not stack banners in
            // the container.
            getBinding().frameLayout.removeAllViews();
            getBinding().frameLayout.addView(bannerView);
        }

    }

    public final int getPendingAction() {
        return pendingAction;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the cast is unchecked at
        // runtime, so the original throwable, checked or not, propagates as is. The
        // RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
