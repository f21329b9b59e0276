/*
 * Binds ShowPdfFragment's PDF view, big-image view and card fields to views of its layout, and
 * clears them again on unbind.
 */
package com.almevio.app.Fragments;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.piasy.biv.view.BigImageView;

public class ShowPdfFragment_ViewBinding implements Unbinder {
    private ShowPdfFragment target;

    public ShowPdfFragment_ViewBinding(ShowPdfFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        target.mBigImage = Utils.findRequiredViewAsType(source, R.id.mBigImage, "field 'mBigImage'", BigImageView.class);
        target.cardPdf = Utils.findRequiredViewAsType(source, R.id.cardPdf, "field 'cardPdf'", CardView.class);
    }

    @Override
    public void unbind() {
        ShowPdfFragment target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfView = null;
        target.mBigImage = null;
        target.cardPdf = null;
    }
}
