/*
 * Keeps app-wide gallery state in static fields and fills it from the device's image MediaStore.
 * loadGalleryImages replaces galleryMap with an empty LinkedHashMap and reads every image row. It
 * skips paths ending in ".gif" and groups the rest into GalleryItem lists keyed by bucket id, so
 * the map's key order follows the first row seen for each bucket. Companion reaches the same
 * static fields through delegating getters and setters. It also holds the UI helpers that hide the
 * shared progress view, or that close the gallery activity when nothing usable is found.
 */
package app.storage;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.example.zipscreenlock.MyApplication;
import com.example.zipscreenlock.activity.GalleryMainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import model.GalleryItem;

import com.example.zipscreenlock.R;

public final class MediaLibrary {
    public static int selectedCategory;
    public static int selectedRow;
    public static int selectedZipper;
    public static final Companion Companion = new Companion();

    /**
     * Starts as an empty string rather than null, so callers can compare it without a null check.
     */
    public static String openedFrom = "";
    /**
     * Maps a bucket id string to an ArrayList of GalleryItem; a LinkedHashMap keeps buckets in the
     * order they were first met during loading.
     */
    private static HashMap galleryMap = new LinkedHashMap();
    /**
     * Holds one bitmap shared through Companion; it is null until setCachedBitmap is called.
     */
    private static Bitmap cachedBitmap;
    public static String selectedWallpaper = "select_wallpaper_path";
    private static String defaultMusicFile = "default_music";
    private static String localThemeKey = "local_theme";
    private static String tempAudioFolder = "ffpTempAud";
    private static String framesFolder = "Frames";
    private static String pinPressImage = "pin_press.png";
    private static String pinUnpressImage = "pin_unpress.png";
    private static String lockIconImage = "lock_icon.png";
    private static String backgroundImage = "bg.png";
    public static String patternPressImage = "pattern_press.png";
    public static String patternUnpressImage = "pattern_unpress.png";
    private static String securityIconAnimation = "Security_icon.json";
    private static String patternIconAnimation = "Pattern_icon.json";
    private static String voiceIconAnimation = "Voice_icon.json";
    private static String voiceLockThemesFile = "voice_lock_themes.json";

    public final String getFramesDirectory() {
        // The returned string ends with a separator, for example "<external>/Frames/", so callers
        // can append a file name directly.
        String framesPath  = Environment.getExternalStorageDirectory().toString() + File.separator+framesFolder+File.separator;
        File cacheDir = new File(framesPath);
        if (!cacheDir.exists()) {
            // mkdirs also creates any missing parent folders; its result is ignored and the path
            // is returned even if creation fails.
            cacheDir.mkdirs();
        }
       return framesPath;
    }

    public static final class Companion {
        private Companion() {
        }

        // Hides the progress view, tells the user that nothing was found and closes the gallery
        private static final void onNoImagesFound(GalleryMainActivity context) {
            MyApplication.Companion.getInstance().getGalleryProgressView().hide();
            Toast.makeText(context, context.getResources().getString(R.string.noImagesFound), Toast.LENGTH_SHORT).show();
            context.finish();
        }

        private static final void hideProgress() {
            MyApplication.Companion.getInstance().getGalleryProgressView().hide();
        }

        public final HashMap getGalleryMap() {
            return MediaLibrary.getGalleryMap();
        }

        /**
         * Builds a fresh 30-entry array and a new Random on every call, so each call returns a new
         * ColorDrawable instance rather than a shared one.
         */
        public final ColorDrawable getRandomColor() {
            ColorDrawable[] themeColors = new ColorDrawable[]{
                    new ColorDrawable(Color.parseColor("#98DFAF")),
                    new ColorDrawable(Color.parseColor("#72DDF7")),
                    new ColorDrawable(Color.parseColor("#93B7BE")),
                    new ColorDrawable(Color.parseColor("#FF6978")),
                    new ColorDrawable(Color.parseColor("#FFFD82")),
                    new ColorDrawable(Color.parseColor("#F8B195")),
                    new ColorDrawable(Color.parseColor("#F7AEF8")),
                    new ColorDrawable(Color.parseColor("#6C5B7B")),
                    new ColorDrawable(Color.parseColor("#818EE3")),
                    new ColorDrawable(Color.parseColor("#99B898")),
                    new ColorDrawable(Color.parseColor("#ADCBE3")),
                    new ColorDrawable(Color.parseColor("#FFF6E9")),
                    new ColorDrawable(Color.parseColor("#503A65")),
                    new ColorDrawable(Color.parseColor("#F5487F")),
                    new ColorDrawable(Color.parseColor("#DAD873")),
                    new ColorDrawable(Color.parseColor("#8064CE")),
                    new ColorDrawable(Color.parseColor("#F0F3BD")),
                    new ColorDrawable(Color.parseColor("#9A8C98")),
                    new ColorDrawable(Color.parseColor("#E4C1F9")),
                    new ColorDrawable(Color.parseColor("#386FA4")),
                    new ColorDrawable(Color.parseColor("#F68E5F")),
                    new ColorDrawable(Color.parseColor("#FFBAD4")),
                    new ColorDrawable(Color.parseColor("#BCE784")),
                    new ColorDrawable(Color.parseColor("#FFDDE2")),
                    new ColorDrawable(Color.parseColor("#FDC921")),
                    new ColorDrawable(Color.parseColor("#5F5449")),
                    new ColorDrawable(Color.parseColor("#9093A7")),
                    new ColorDrawable(Color.parseColor("#FF8989")),
                    new ColorDrawable(Color.parseColor("#FBC5A7")),
                    new ColorDrawable(Color.parseColor("#56CCF2"))
            };
            Random rand = new Random();
            // (29 - 0) + 1 is 30, so nextInt yields 0 to 29 inclusive, exactly the array's index
            // range; adding colours without changing 29 would leave the new ones unreachable.
            int randomNum = rand.nextInt((29 - 0) + 1) + 0;
            return themeColors[randomNum];
        }

        /**
         * Runs the query and loop on the calling thread and posts only the UI reactions through
         * runOnUiThread. Results are returned only through galleryMap, not by a return value.
         */
        public final void loadGalleryImages(final GalleryMainActivity galleryMainActivity) {
            ArrayList bucketIds = new ArrayList();
            // Resetting first means a reload never mixes old and new rows; callers holding the
            // previous map keep the old instance.
            setGalleryMap(new LinkedHashMap<>());
            Cursor cursor = null;
            String dateTakenColumn = "datetaken";
            try {
                String[] projection =
                        {"_data", "_id", "bucket_display_name", "bucket_id", dateTakenColumn, "_data", "_size"};
                // From Android Q onward the "external" volume URI is used; older versions use the
                // EXTERNAL_CONTENT_URI constant.
                Uri imageUri =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri("external")
                                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Ascending date_modified order means each bucket's list runs from oldest to
                // newest modified image.
                cursor =
                        galleryMainActivity.getContentResolver().query(imageUri, projection, null, null, "date_modified" + " ASC");
            } catch (Exception e) {
                MyApplication.Companion.getInstance().getGalleryProgressView().hide();
                e.printStackTrace();
            }
            try {
                // moveToFirst returns false for an empty result, so no rows only hides the
                // progress view and, unlike the all-GIF case, keeps the activity open.
                if (cursor == null || !cursor.moveToFirst()) {
                    galleryMainActivity.runOnUiThread(() -> hideProgress());
                } else {
                    ArrayList<GalleryItem> images = new ArrayList<GalleryItem>();
                    do {
                        String path = cursor.getString(cursor.getColumnIndex("_data"));
                        // Throws if the path column is null; the catch below then prints the trace
                        // and stops the loop, keeping only the rows read so far.
                        Intrinsics.checkNotNullExpressionValue(path, "cur.getString(cur.getCol…Store.MediaColumns.DATA))");
                        long size = cursor.getLong(cursor.getColumnIndex("_size"));
                        String filePath = cursor.getString(cursor.getColumnIndex("_data"));
                        String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                        // A missing or empty bucket name or "0" in any case becomes "Internal
                        // Storage".
                        if (bucketName == null || bucketName.isEmpty() || StringsKt.equals(bucketName, "0", true)) {
                            bucketName = "Internal Storage";
                        }
                        // Capitalises the first character with the default locale, e.g. "camera"
                        // becomes "Camera".
                        String firstLetter = bucketName.substring(0, 1);
                        Locale locale = Locale.getDefault();
                        String upperFirstLetter = firstLetter.toUpperCase(locale);
                        String rest = bucketName.substring(1);
                        String folderName = upperFirstLetter + rest;
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                        String bucketId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
                        Intrinsics.checkNotNullExpressionValue(bucketId, "cur.getString(cur.getCol…ndexOrThrow(\"bucket_id\"))");
                        // The content URI is always built from EXTERNAL_CONTENT_URI plus the row
                        // id, whichever query URI was used above.
                        Uri uri =
                                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        GalleryItem galleryItem = new GalleryItem();
                        galleryItem.setPath(path);
                        galleryItem.setFilePath(filePath);
                        galleryItem.setUri(uri);
                        galleryItem.setSelected(false);
                        galleryItem.setSize(size);
                        // The check is case-sensitive (ignoreCase false): "a.gif" is skipped, but
                        // "A.GIF" is kept.
                        if (!StringsKt.endsWith(path, ".gif", false)) {
                            // bucketIds collects distinct bucket ids in first-seen order, checked
                            // with a linear contains per row.
                            if (!bucketIds.contains(bucketId)) {
                                bucketIds.add(bucketId);
                            }
                            // Reuses the bucket's existing list when present; a new list is put
                            // into the map just below, so later rows of that bucket append to it.
                            ArrayList bucketItems = (ArrayList) getGalleryMap().get(bucketId);
                            if (bucketItems == null) {
                                bucketItems = new ArrayList();
                            }
                            galleryItem.setFolderName(folderName);
                            bucketItems.add(galleryItem);
                            images.add(galleryItem);
                            if (bucketItems.size() > 0) {
                                getGalleryMap().put(bucketId, bucketItems);
                            }
                        }
                    } while (cursor.moveToNext());
                    // At least one kept image means success, so the method returns; the finally
                    // block still closes the cursor.
                    if (!images.isEmpty()) {
                        return;
                    }
                    // Reached only when rows existed but every path ended in ".gif": the user gets
                    // a toast and the gallery activity finishes.
                    galleryMainActivity.runOnUiThread(() -> onNoImagesFound(galleryMainActivity));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing here covers the success return, the empty case and any exception thrown
                // inside the loop.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        public final Bitmap getCachedBitmap() {
            return MediaLibrary.getCachedBitmap();
        }

        public final void setGalleryMap(HashMap hashMap) {
            // Rejects null with an exception, while the outer static setter stores whatever it is
            // given.
            Intrinsics.checkNotNullParameter(hashMap, "<set-?>");
            MediaLibrary.setGalleryMap(hashMap);
        }

        public final void setCachedBitmap(Bitmap bitmap) {
            MediaLibrary.setCachedBitmap(bitmap);
        }

    }

    public static final HashMap getGalleryMap() {
        return galleryMap;
    }

    public static final Bitmap getCachedBitmap() {
        return cachedBitmap;
    }

    public static final void setGalleryMap(HashMap hashMap) {
        galleryMap = hashMap;
    }

    public static final void setCachedBitmap(Bitmap bitmap) {
        cachedBitmap = bitmap;
    }

}
