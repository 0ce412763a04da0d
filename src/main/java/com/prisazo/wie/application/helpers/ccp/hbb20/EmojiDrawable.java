/*
 * Draws one string as a picture. draw re-sizes the text to the current bounds and centres it on
 * each call. Alpha and colour filter go onto the shared Paint and ask for a redraw.
 */
package com.prisazo.wie.application.helpers.ccp.hbb20;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws a short text (a flag emoji) centred and scaled to the drawable's bounds.
 */
final class EmojiDrawable extends Drawable {

    /**
     * Measured and drawn as given; its length bounds the getTextBounds call.
     */
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused scratch rectangle that draw refills on each call, so drawing allocates nothing.
     */
    private final Rect textBounds = new Rect();

    EmojiDrawable(String text) {
        this.text = text;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // Zero-width or zero-height bounds would give a text size of 0, so nothing is drawn.
        if (bounds.isEmpty()) return;
        // Scales to the shorter side with a margin: bounds of 100 by 60 give a text size of 48.
        paint.setTextSize(Math.min(bounds.width(), bounds.height()) * 0.8f);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // getTextBounds is measured from the baseline, so subtracting its centre puts the glyph's
        // middle on the bounds' middle. With bounds 0..60 high and text bounds -40..4, the
        // baseline is 30 + 18 = 48.
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - textBounds.exactCenterY(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
