// A stand-in for PRDownloader's com.downloader.OnDownloadListener (the library is not on Maven Central).
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
