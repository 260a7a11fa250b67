// A stand-in for PRDownloader's com.downloader.Error (the library is not on Maven Central): a server
// error carries the HTTP status and message, a connection error none.
package com.downloader;

public class Error {
    private final String serverErrorMessage;

    public Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
