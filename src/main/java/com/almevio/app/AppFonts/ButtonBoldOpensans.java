/*
 * A button that sets its typeface from a font file in the app's assets; it has only the
 * two-argument constructor that XML inflation uses.
 */
package com.almevio.app.AppFonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button in the app's bold font (assets/fonts/OpenSans-Bold.ttf).
 */
public class ButtonBoldOpensans extends AppCompatButton {

    public ButtonBoldOpensans(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf"));
    }
}
