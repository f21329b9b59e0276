/*
 * Stand-in for PRDownloader's Error (com.downloader, not served by a registry here): a download
 * that failed.
 */
package com.downloader;

/**
 * Carries no detail, unlike PRDownloader's Error, which tells server errors from connection
 * errors.
 */
public class Error {

    Error() {
    }
}
