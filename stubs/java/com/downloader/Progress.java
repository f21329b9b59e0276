/*
 * Stand-in for PRDownloader's Progress (com.downloader, not served by a registry here): the bytes
 * written so far and the file's size (-1 when the server does not say).
 */
package com.downloader;

public class Progress {

    public final long currentBytes;
    public final long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
