/*
 * Stand-in for AndroidPdfViewer's OnPageErrorListener (com.github.barteksc.pdfviewer; the served
 * viewer needs native libraries).
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
