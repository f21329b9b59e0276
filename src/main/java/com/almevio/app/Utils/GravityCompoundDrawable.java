package com.almevio.app.Utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Wraps a compound drawable so that it sits at the top of a multi-line field instead of in its
 * vertical middle; the size is the wrapped drawable's.
 */
public class GravityCompoundDrawable extends Drawable {

    private final Drawable mDrawable;

    public GravityCompoundDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    /**
     * Reporting the wrapped size makes the text view reserve the same room as for the plain
     * drawable.
     */
    @Override
    public int getIntrinsicWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // The text view has moved the canvas to the centred place; the top of the clip is the
        // field's top edge.
        canvas.save();
        canvas.translate(0, canvas.getClipBounds().top);
        // Drawn with its own bounds, under the added shift.
        mDrawable.draw(canvas);
        // Restores the canvas, so the shift does not reach anything the text view draws after the
        // drawable.
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter are passed on, so tinting the field tints the icon too.
        mDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return mDrawable.getOpacity();
    }
}
