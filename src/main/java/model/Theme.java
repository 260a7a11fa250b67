/*
 * A mutable record of one theme's list state: a thumbnail string, a premium value, and download
 * state made of two flags and a progress number. The setters store values as given, with no
 * clamping, so the caller must keep progress and the downloaded and downloading flags consistent.
 */
package model;

public class Theme {

    private String thumbnail;
    private int premium;
    private boolean downloaded;
    private boolean downloading;
    /**
     * Stored unclamped; unlike CircleProgressView.setProgress, nothing here keeps it within
     * 0..100.
     */
    private int progress;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getPremium() {
        return premium;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
