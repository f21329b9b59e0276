/*
 * Shows a text, passed in as a fragment argument, as a barcode image with the text printed under
 * it, and offers a button that deletes the saved barcode. newInstance puts the text in the
 * arguments, onCreate reads it back into generateText, and onViewCreated draws it with
 * createImage. createImage encodes with ZXing's MultiFormatWriter and turns the module matrix into
 * a black-and-white bitmap. Deleting asks for confirmation, clears the save_barcode_number
 * preference and hands navigation to HomeActivity.
 */
package com.almevio.app.Fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.AppFonts.ButtonBoldOpensans;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.HomeBaseFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class GenerateBarcodeFragment extends HomeBaseFragment {

    public static final String ARG_GENERATE_TEXT = "f$DFF23";
    public static final String TAG = "54435643538";
    /**
     * Stays empty when no argument is given; ZXing rejects empty contents with
     * IllegalArgumentException, which onViewCreated catches, so no image is drawn.
     */
    String generateText = "";
    /**
     * Side length in pixels requested for the square formats: QR Code, AZTEC, Data Matrix and the
     * default case.
     */
    private int size = 860;
    /**
     * Width and height requested for the linear formats and PDF 417; createImage sizes the bitmap
     * from the returned matrix, not from these fields.
     */
    private int size_width = 860;
    private int size_height = 300;
    /**
     * Always "Barcode", so createImage draws CODE_128 unless this value is changed.
     */
    private String type = "Barcode";

    public static GenerateBarcodeFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString(ARG_GENERATE_TEXT, text);
        GenerateBarcodeFragment fragment = new GenerateBarcodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(ARG_GENERATE_TEXT)) {
            generateText = getArguments().getString(ARG_GENERATE_TEXT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // On confirm the steps run in order: clear the stored number, remove the generator screen,
        // go back, then open the scanner. The negative listener is empty and changes nothing.
        buttonDeleteBarcode.setOnClickListener(view1 -> {
            showMessageDialog(getString(R.string.alert_barcode)
                    , (dialog, which) -> {
                        SharedPrefrences.saveValue("save_barcode_number", "");
                        ((HomeActivity) requireActivity()).removeGenerateBarcodeScanner();
                        onBackPressed();
                        ((HomeActivity) requireActivity()).navigateToScannerFragment();

                    }
                    , (dialog, which) -> {
                    }
            );
        });


        Bitmap bitmap = null;
        try {

            // WriterException covers encoding failures, and IllegalArgumentException covers
            // contents the format rejects, such as empty text; either one leaves bitmap null.
            bitmap = createImage(generateText, type);
        } catch (WriterException | IllegalArgumentException e)

        {
            e.printStackTrace();
        }
        // The image and the caption are set only together, so after a failed encode both keep
        // their layout defaults.
        if (bitmap != null) {
            imageBarcode.setImageBitmap(bitmap);
            txtBarcode.setText(generateText);
        }

    }


    @BindView(R.id.imageBarcode)
    ImageView imageBarcode;

    @BindView(R.id.button_delete_barcode)
    ButtonBoldOpensans buttonDeleteBarcode;

    @BindView(R.id.txtBarcode)
    TextView txtBarcode;

    /**
     * A toolbar titled with the loyalty card string and a back button, with no menu.
     */
    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public String getToolbarTitle() {
            return getString(R.string.loyalty_card);
        }

        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public boolean hasToolbar() {
            return true;
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }
    };

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }


    /**
     * Maps a format name to a ZXing format and a requested size, encodes str, and converts the
     * resulting matrix into an ARGB_8888 bitmap of the matrix's own dimensions. Names that match
     * no case fall back to QR_CODE at size by size. For example, "Barcode-39" with "ABC" encodes
     * CODE_39 with 860 by 300 requested.
     */
    public Bitmap createImage(String str, String type) throws WriterException {
        BitMatrix bitMatrix;
        switch (type) {
            case "Barcode":
                bitMatrix = new MultiFormatWriter().encode(str, BarcodeFormat.CODE_128, size_width, size_height);
                break;
            case "QR Code":
                bitMatrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, size, size);
                break;
            case "AZTEC":
                bitMatrix = new MultiFormatWriter().encode(str, BarcodeFormat.AZTEC, size, size);
                break;
            case "Barcode-39":
                bitMatrix = new MultiFormatWriter().encode(str, BarcodeFormat.CODE_39, size_width, size_height);
                break;
            case "Barcode-93":
                bitMatrix = new MultiFormatWriter().encode(str, BarcodeFormat.CODE_93, size_width, size_height);
                break;
            case "PDF 417":
                bitMatrix = new MultiFormatWriter().encode(str, BarcodeFormat.PDF_417, size_width, size_height);
                break;
            case "Data Matrix":
                bitMatrix = new MultiFormatWriter().encode(str, BarcodeFormat.DATA_MATRIX, size, size);
                break;
            default:
                bitMatrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, size, size);
                break;
        }
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // One int for each module, stored row by row: the pixel at column x and row y sits at
        // index y * width + x, so an 860 by 300 matrix needs 258,000 entries.
        int[] pixels = new int[width * height];
        // set modules are drawn black, the rest white
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    // The top byte FF makes each pixel fully opaque in ARGB.
                    pixels[y * width + x] = 0xFF000000;
                } else {
                    pixels[y * width + x] = 0xFFFFFFFF;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the array has no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_genearte_barcode;
    }
}
