// A stand-in for PRDownloader's com.downloader.Error (the library is not on Maven Central): a server
// error carries the HTTP status and message, a connection error the exception.
package com.downloader;

public class Error {
    private final String serverErrorMessage;
    private final Exception connectionException;

    public Error(String serverErrorMessage, Exception connectionException) {
        this.serverErrorMessage = serverErrorMessage;
        this.connectionException = connectionException;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public Exception getConnectionException() {
        return connectionException;
    }
}
