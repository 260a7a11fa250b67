/*
 * A serializable record of one wallpaper: a name, small and big thumbnail strings and a file path,
 * with plain getters and setters. All fields start null, and because it is Serializable it can
 * travel as an Intent or Bundle extra.
 */
package model;

import java.io.Serializable;

public class WallpaperItem implements Serializable {

    private String name;
    private String smallThumb;
    private String bigThumb;
    private String filePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSmallThumb() {
        return smallThumb;
    }

    public void setSmallThumb(String smallThumb) {
        this.smallThumb = smallThumb;
    }

    public String getBigThumb() {
        return bigThumb;
    }

    public void setBigThumb(String bigThumb) {
        this.bigThumb = bigThumb;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
