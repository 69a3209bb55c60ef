// Stands in for the RangeSeekBar library (com.github.Jay-Goo:RangeSeekBar), which no registry here
// serves: one thumb of a RangeSeekBar, with its value and the indicator text drawn above it.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class SeekBar {

    public static final int INDICATOR_SHOW_WHEN_TOUCH = 0;
    public static final int INDICATOR_GONE = 1;
    public static final int INDICATOR_ALWAYS_SHOW_AFTER_TOUCH = 2;
    public static final int INDICATOR_ALWAYS_SHOW = 3;

    private final RangeSeekBar rangeSeekBar;
    float progress;
    boolean touched;
    private int indicatorShowMode = INDICATOR_GONE;
    private int indicatorPaddingLeft;
    private int indicatorPaddingTop;
    private int indicatorPaddingRight;
    private int indicatorPaddingBottom;
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorTextColor = 0xFFFFFFFF;
    private int indicatorBackgroundColor = 0xFF888888;
    private String indicatorText;

    SeekBar(RangeSeekBar rangeSeekBar) {
        this.rangeSeekBar = rangeSeekBar;
    }

    public Context getContext() {
        return rangeSeekBar.getContext();
    }

    public float getProgress() {
        return progress;
    }

    public void setIndicatorShowMode(int mode) { indicatorShowMode = mode; rangeSeekBar.invalidate(); }
    public void setIndicatorPaddingLeft(int padding) { indicatorPaddingLeft = padding; }
    public void setIndicatorPaddingTop(int padding) { indicatorPaddingTop = padding; }
    public void setIndicatorPaddingRight(int padding) { indicatorPaddingRight = padding; }
    public void setIndicatorPaddingBottom(int padding) { indicatorPaddingBottom = padding; }
    public void setIndicatorWidth(int width) { indicatorWidth = width; rangeSeekBar.requestLayout(); }
    public void setIndicatorHeight(int height) { indicatorHeight = height; rangeSeekBar.requestLayout(); }
    public void setIndicatorTextColor(int color) { indicatorTextColor = color; rangeSeekBar.invalidate(); }
    public void setIndicatorBackgroundColor(int color) { indicatorBackgroundColor = color; rangeSeekBar.invalidate(); }
    public void setIndicatorText(String text) { indicatorText = text; rangeSeekBar.invalidate(); }

    /** The room the indicator takes above the bar, padding included. */
    int getIndicatorSpace() {
        if (indicatorShowMode == INDICATOR_GONE) return 0;
        return indicatorHeight + indicatorPaddingTop + indicatorPaddingBottom;
    }

    private boolean isIndicatorShown() {
        switch (indicatorShowMode) {
            case INDICATOR_ALWAYS_SHOW: return true;
            case INDICATOR_ALWAYS_SHOW_AFTER_TOUCH: return touched || rangeSeekBar.everTouched;
            case INDICATOR_SHOW_WHEN_TOUCH: return touched;
            default: return false;
        }
    }

    void draw(Canvas canvas, float x, float barY, float radius, Paint thumbPaint, Paint paint) {
        // The thumb is always a white shadowed circle in this stub; the library draws a thumb
        // drawable instead, its default one unless another is set.
        canvas.drawCircle(x, barY, radius, thumbPaint);
        String text = indicatorText != null ? indicatorText : String.valueOf(Math.round(progress));
        if (!isIndicatorShown()) return;
        paint.setTextSize(Math.max(indicatorHeight * 0.6f, 10f));
        float textWidth = paint.measureText(text);
        float width = Math.max(indicatorWidth, textWidth + indicatorPaddingLeft + indicatorPaddingRight);
        float bottom = barY - radius - indicatorPaddingBottom;
        float top = bottom - Math.max(indicatorHeight, paint.getTextSize() + indicatorPaddingTop);
        RectF box = new RectF(x - width / 2f, top, x + width / 2f, bottom);
        paint.setColor(indicatorBackgroundColor);
        canvas.drawRoundRect(box, radius / 2f, radius / 2f, paint);
        paint.setColor(indicatorTextColor);
        canvas.drawText(text, x - textWidth / 2f, box.centerY() - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
