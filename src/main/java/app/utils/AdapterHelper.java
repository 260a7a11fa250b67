package app.utils;

/** Held by the wallpaper grid adapters; they use none of its members. */
public class AdapterHelper {
}
