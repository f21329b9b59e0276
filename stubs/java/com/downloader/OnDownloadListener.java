/*
 * Stand-in for PRDownloader's OnDownloadListener (com.downloader, not served by a registry here).
 */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
