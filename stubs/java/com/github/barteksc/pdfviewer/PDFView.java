/*
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer; the served viewer needs
 * native libraries): a scrolling column of the file's pages, rendered with Apache PDFBox.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Shows a PDF file's pages as bitmaps stacked in a scroll view.
 */
public class PDFView extends ScrollView {

    private final LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {

        private final File file;
        private int defaultPage;
        private int spacing;
        private OnPageErrorListener onPageErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * PDFBox always draws the annotations.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /**
         * The gap between pages, in dp.
         */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            this.onPageErrorListener = onPageErrorListener;
            return this;
        }

        /**
         * Draws every page at the view's width and scrolls to the default page.
         */
        public void load() {
            pages.removeAllViews();
            int page = 0;
            // Pages render all at once on the calling thread, unlike AndroidPdfViewer, which
            // decodes in the background and renders pages as they come into view.
            try (PDDocument document = PDDocument.load(file)) {
                PDFRenderer renderer = new PDFRenderer(document);
                int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
                int gap = Math.round(spacing * getResources().getDisplayMetrics().density);
                for (; page < document.getNumberOfPages(); page++) {
                    BufferedImage rendered = renderer.renderImage(page, width / document.getPage(page).getCropBox().getWidth());
                    int[] pixels = rendered.getRGB(0, 0, rendered.getWidth(), rendered.getHeight(), null, 0, rendered.getWidth());
                    Bitmap bitmap = Bitmap.createBitmap(pixels, rendered.getWidth(), rendered.getHeight(), Bitmap.Config.ARGB_8888);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = page == 0 ? 0 : gap;
                    pages.addView(image, params);
                }
                post(() -> {
                    if (defaultPage < pages.getChildCount()) {
                        scrollTo(0, pages.getChildAt(defaultPage).getTop());
                    }
                });
            } catch (Throwable t) {
                // A file that cannot be opened also ends here, as page 0, unlike AndroidPdfViewer,
                // which reports load failures to its onError listener.
                if (onPageErrorListener != null) {
                    onPageErrorListener.onPageError(page, t);
                }
            }
        }
    }
}
