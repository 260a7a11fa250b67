// A stand-in for PRDownloader's com.downloader.OnStartOrResumeListener (the library is not on Maven Central).
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
