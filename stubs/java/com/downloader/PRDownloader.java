/*
 * Stand-in for PRDownloader (com.downloader, not served by a registry here): the entry point of a
 * download of one URL into a folder under a file name.
 */
package com.downloader;

public final class PRDownloader {

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /**
     * Stops the running download with this id; its partial file is deleted and its cancel
     * listener is told. An unknown or finished id is ignored.
     */
    public static void cancel(int downloadId) {
        DownloadRequest request = DownloadRequest.RUNNING.get(downloadId);
        if (request != null) {
            request.cancelled = true;
        }
    }
}
