/*
 * Stand-in for PRDownloader's OnStartOrResumeListener (com.downloader, not served by a registry here).
 */
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
