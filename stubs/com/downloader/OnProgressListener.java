// A stand-in for PRDownloader's com.downloader.OnProgressListener (the library is not on Maven Central).
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
