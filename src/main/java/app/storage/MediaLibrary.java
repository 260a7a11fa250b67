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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import model.GalleryItem;

import com.example.zipscreenlock.R;

/**
 * Process-wide media state lives in static fields, so every caller sees the same gallery map and
 * cached bitmap.
 */
public final class MediaLibrary {
    public static int selectedTheme;
    public static int selectedMusic;
    public static int selectedLock;
    public static final Companion Companion = new Companion(null);

    public static String selectedPath = "";
    /**
     * LinkedHashMap keeps buckets in the order they were first seen, which follows the
     * date_modified sort of the query.
     */
    private static HashMap galleryMap = new LinkedHashMap();
    private static Bitmap cachedBitmap;
    public static String selectWallpaperKey = "select_wallpaper_path";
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

    /**
     * Builds the Frames path under external storage and creates it if absent; the returned string
     * ends with a separator, so callers append file names directly.
     */
    public final String getFramesDirectory() {
        String FramesFolderName  = Environment.getExternalStorageDirectory().toString() + File.separator+framesFolder+File.separator;
        File cacheDir = new File(FramesFolderName);
        if (!cacheDir.exists()) {
            // The mkdirs result is ignored, so the path is returned even when creation fails.
            cacheDir.mkdirs();
        }
       return FramesFolderName;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Hides the progress view, tells the user that nothing was found and closes the gallery
        private static final void onNoImagesFound(GalleryMainActivity context) {
            Intrinsics.checkNotNullParameter(context, "$context");
            MyApplication application = MyApplication.Companion.getInstance();
            Intrinsics.checkNotNull(application);
            application.getGalleryProgressView().hide();
            Toast.makeText(context, context.getResources().getString(R.string.noImagesFound), Toast.LENGTH_SHORT).show();
            context.finish();
        }

        private static final void hideProgress() {
            MyApplication application = MyApplication.Companion.getInstance();
            Intrinsics.checkNotNull(application);
            application.getGalleryProgressView().hide();
        }

        public final HashMap getGalleryMap() {
            return MediaLibrary.getGalleryMap();
        }

        /**
         * A new array and Random are built on every call; the result is one of the 30 entries.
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
            // nextInt(30) gives 0..29, matching the array length; adding or removing a color means
            // changing 29 as well.
            int randomNum = rand.nextInt((29 - 0) + 1) + 0;
            return themeColors[randomNum];
        }

        /**
         * Rebuilds the gallery map from MediaStore, grouping images by bucket_id; .gif files are
         * skipped.
         */
        public final void loadGalleryImages(final GalleryMainActivity galleryMainActivity) {
            Intrinsics.checkNotNullParameter(galleryMainActivity, "context");
            ArrayList arrayList = new ArrayList();
            Companion companion = MediaLibrary.Companion;
            // The map is replaced before the query, so a failed query leaves it empty rather than
            // holding stale entries.
            companion.setGalleryMap(new LinkedHashMap<>());
            Cursor cursor = null;
            String string = "datetaken";
            try {
                String[] strArr =
                        {"_data", "_id", "bucket_display_name", "bucket_id", string, "_data", "_size"};
                // From Android Q onward the "external" volume URI is used; older releases use
                // EXTERNAL_CONTENT_URI.
                Uri imageUri =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri("external")
                                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(imageUri,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                ? "{\n                    Me…TERNAL)\n                }"
                                : "{\n                    Me…ENT_URI\n                }");
                // Sorting by date_modified ascending puts older images first within each bucket.
                cursor =
                        galleryMainActivity.getContentResolver().query(imageUri, strArr, null, null, "date_modified" + " ASC");
            } catch (Exception e10) {
                MyApplication companion2 = MyApplication.Companion.getInstance();
                Intrinsics.checkNotNull(companion2);
                companion2.getGalleryProgressView().hide();
                e10.printStackTrace();
            }
            try {
                // A null or empty cursor just hides progress; no "no images" toast is shown in
                // that case.
                if (cursor == null || !cursor.moveToFirst()) {
                    galleryMainActivity.runOnUiThread(() -> hideProgress());
                } else {
                    ArrayList<GalleryItem> arrayList2 = new ArrayList<GalleryItem>();
                    do {
                        String string2 = cursor.getString(cursor.getColumnIndex("_data"));
                        Intrinsics.checkNotNullExpressionValue(string2, "cur.getString(cur.getCol…Store.MediaColumns.DATA))");
                        long j10 = cursor.getLong(cursor.getColumnIndex("_size"));
                        String string3 = cursor.getString(cursor.getColumnIndex("_data"));
                        String string4 = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                        // A missing or empty bucket name or "0" in any case becomes "Internal
                        // Storage".
                        if (string4 == null || string4.isEmpty() || StringsKt.equals(string4, "0", true)) {
                            string4 = "Internal Storage";
                        }
                        // Capitalises the first character with the default locale, e.g. "camera"
                        // becomes "Camera".
                        String substring = string4.substring(0, 1);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                        String upperCase = substring.toUpperCase(locale);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                        String substring2 = string4.substring(1);
                        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                        String sb2 = upperCase + substring2;
                        // getColumnIndexOrThrow fails loudly on a missing column, unlike
                        // getColumnIndex above.
                        long j11 = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                        String string5 = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
                        Intrinsics.checkNotNullExpressionValue(string5, "cur.getString(cur.getCol…ndexOrThrow(\"bucket_id\"))");
                        // The content URI is always built from EXTERNAL_CONTENT_URI plus the row
                        // id, whatever query URI was used.
                        Uri withAppendedId =
                                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, j11);
                        Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(\n        …                        )");
                        GalleryItem galleryItem = new GalleryItem();
                        galleryItem.setPath(string2);
                        galleryItem.setFilePath(string3);
                        galleryItem.setUri(withAppendedId);
                        galleryItem.setSelected(false);
                        galleryItem.setSize(j10);
                        // The suffix check is case-sensitive, so ".GIF" files are still included.
                        if (!StringsKt.endsWith(string2, ".gif", false)) {
                            if (!arrayList.contains(string5)) {
                                arrayList.add(string5);
                            }
                            Companion companion3 = MediaLibrary.Companion;
                            ArrayList bucketItems = (ArrayList) companion3.getGalleryMap().get(string5);
                            if (bucketItems == null) {
                                bucketItems = new ArrayList();
                            }
                            galleryItem.setFolderName(sb2);
                            bucketItems.add(galleryItem);
                            arrayList2.add(galleryItem);
                            if (bucketItems.size() > 0) {
                                companion3.getGalleryMap().put(string5, bucketItems);
                            }
                        }
                    } while (cursor.moveToNext());
                    // Returning here when any image was added leaves the progress view for the
                    // caller to dismiss.
                    if (!arrayList2.isEmpty()) {
                        return;
                    }
                    // Only reached when every row was a gif; the toast and finish must run on the
                    // UI thread.
                    galleryMainActivity.runOnUiThread(() -> onNoImagesFound(galleryMainActivity));
                }
            } catch (Exception e11) {
                e11.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        public final Bitmap getCachedBitmap() {
            return MediaLibrary.getCachedBitmap();
        }

        public final void setGalleryMap(HashMap hashMap) {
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
