/*
 * A serializable record of a wallpaper category: a numeric id, a name, a wallpaper count and an
 * image string. The empty constructor leaves the fields zero and null for later setters, and the
 * full constructor sets all four at once. Because it is Serializable, it can be passed whole as an
 * Intent or Bundle extra.
 */
package model;

import java.io.Serializable;

public class WallpaperCategory implements Serializable {

    private int id;
    private String name;
    private int wallpaperCount;
    private String image;

    public WallpaperCategory() {
    }

    public WallpaperCategory(int id, String name, int wallpaperCount, String image) {
        this.id = id;
        this.name = name;
        this.wallpaperCount = wallpaperCount;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWallpaperCount() {
        return wallpaperCount;
    }

    public void setWallpaperCount(int wallpaperCount) {
        this.wallpaperCount = wallpaperCount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
