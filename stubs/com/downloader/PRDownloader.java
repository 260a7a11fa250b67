// A stand-in for PRDownloader's com.downloader.PRDownloader (the library is not on Maven Central):
// download(url, dirPath, fileName) builds a request that really fetches the URL into that file.
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {
    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
