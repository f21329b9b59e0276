/*
 * Stand-in for PRDownloader's OnCancelListener (com.downloader, not served by a registry here).
 */
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
