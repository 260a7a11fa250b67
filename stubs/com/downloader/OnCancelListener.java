// A stand-in for PRDownloader's com.downloader.OnCancelListener (the library is not on Maven Central).
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
