package download;

import com.downloader.OnCancelListener;

/** The cancel listener of a wallpaper download: nothing to undo. */
public class DownloadConfig implements OnCancelListener {
    /**
     * Empty because this class keeps no state for a cancel to reset.
     */
    @Override
    public void onCancel() {
    }
}
