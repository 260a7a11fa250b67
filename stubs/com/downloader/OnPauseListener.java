// A stand-in for PRDownloader's com.downloader.OnPauseListener (the library is not on Maven Central).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
