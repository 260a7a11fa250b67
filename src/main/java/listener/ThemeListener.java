package listener;

/** Marks the host of a theme wallpaper grid (WallpaperAdapter keeps it). */
public interface ThemeListener {
}
