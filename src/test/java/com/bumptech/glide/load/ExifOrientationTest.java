/*
 * Checks, under Robolectric with native graphics, that Glide applies a JPEG's EXIF orientation
 * when it decodes. The test paints a 40x20 bitmap red on the left and blue on the right, saves it
 * as a JPEG and tags it ROTATE_90. It then loads the file through Glide, pumping the main looper
 * until the future completes or 20 seconds pass. Finally it expects a 20x40 result with red on top
 * and blue below.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExifOrientationTest {

    @Test
    public void glideTurnsAJpegByItsExifOrientation() throws Exception {
        // Only an abstract ImageHeaderParserUtils passes this guard, which the message ties to the
        // project's own class; any other makes the test fail before decoding.
        assertTrue("Glide must run the project's ImageHeaderParserUtils",
                Modifier.isAbstract(ImageHeaderParserUtils.class.getModifiers()));

        Application context = RuntimeEnvironment.getApplication();
        // The source is wider than it is high, so a quarter turn swaps the two sizes and the size
        // asserts can detect it.
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 20, 20, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(20, 0, 40, 20, paint);
        File file = new File(context.getCacheDir(), "turned.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps both colours near pure, so the 200 and 60 thresholds below still
            // hold after JPEG loss.
            source.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // Only the tag changes and the pixels stay unturned, so any rotation in the result must
        // come from Glide reading the EXIF data.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        FutureTarget<Bitmap> future = Glide.with(context).asBitmap().load(file).submit();
        // Glide's result arrives through the main looper, which Robolectric runs only when idled;
        // the loop idles it every 20 ms, and after 20 seconds future.get is called whether or not
        // the future is done.
        long deadline = System.currentTimeMillis() + 20000;
        while (!future.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Bitmap decoded = future.get();

        // ROTATE_90 is a clockwise quarter turn, so the 40x20 source decodes as 20 wide and 40
        // high.
        assertEquals(20, decoded.getWidth());
        assertEquals(40, decoded.getHeight());
        // Turned a quarter clockwise: the red left half is now on top, the blue right half below.
        int top = decoded.getPixel(10, 8);
        // Both sample points sit 12 px from the colour seam at y = 20, so JPEG blur along the seam
        // does not reach them.
        int bottom = decoded.getPixel(10, 32);
        assertTrue(Color.red(top) > 200 && Color.blue(top) < 60);
        assertTrue(Color.blue(bottom) > 200 && Color.red(bottom) < 60);
    }
}
