/*
 * A text span that replaces the typeface of the text it covers with one loaded from the app's font
 * assets.
 */
package com.app.app14f269771c01.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws and measures its text in the font assets/fonts/&lt;fontFileName&gt;.
 */
public class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public TypefaceSpan(Context context, String fontFileName) {
        // Each span loads the font from the application's assets again, so every title built with
        // it gets its own copy.
        typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/" + fontFileName);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Drawing uses the same settings as measuring, so measured widths match what is drawn.
        updateMeasureState(paint);
    }
}
