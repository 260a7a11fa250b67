/*
 * A mutable record for one gallery entry, with plain getters and setters and no checks. It holds
 * two path strings, a content Uri, a selection flag, a size and the name of the folder the entry
 * belongs to. Every field starts as null, false or zero until it is set.
 */
package model;

import android.net.Uri;

public class GalleryItem {

    private String path;
    private String filePath;
    private Uri uri;
    /**
     * Starts false; setSelected is the only method here that changes it.
     */
    private boolean selected;
    private long size;
    private String folderName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
