package app.utils;

import com.example.zipscreenlock.ZipperViews.canvaszipper.shapes.ZGroup;

import java.util.List;

/**
 * The rows of the zipper scene on either side of the zip line, the gap between the sides and the
 * padding of the teeth; the scene builder fills them.
 */
public final class DensityUtil {

    public static List<ZGroup> leftRows;
    public static List<ZGroup> rightRows;
    /**
     * ShapeFactory.createShape resets rowGap and rowPadding to zero before it builds any row.
     */
    public static double rowGap;
    public static double rowPadding;

    private DensityUtil() {
    }
}
