// Stands in for the RangeSeekBar library (com.github.Jay-Goo:RangeSeekBar), which no registry here
// serves: a horizontal bar between a minimum and a maximum value with one thumb (single mode) or
// two thumbs (range mode). The thumbs are dragged by touch, snap to the steps when steps are set,
// keep at least minInterval apart, and every change is reported to the OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;
    public static final int TRICK_MARK_MODE_NUMBER = 0;
    public static final int TRICK_MARK_MODE_OTHER = 1;

    private final SeekBar leftSeekBar = new SeekBar(this);
    private final SeekBar rightSeekBar = new SeekBar(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int seekBarMode = SEEKBAR_MODE_RANGE;
    private float minProgress = 0f;
    private float maxProgress = 100f;
    private float minInterval = 0f;
    private int steps;
    private int stepsColor = 0xFF9E9E9E;
    private float stepsWidth;
    private float stepsHeight;
    private boolean stepsAutoBonding;
    private int tickMarkMode = TRICK_MARK_MODE_NUMBER;
    private int progressColor = 0xFF4BD962;
    private int progressDefaultColor = 0xFFD7D7D7;
    private OnRangeChangedListener listener;
    private SeekBar touching;
    boolean everTouched;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View: this stub reads none of the library's own XML attributes
     * (mode, range, steps, colours, indicator), unlike the RangeSeekBar library, which reads them
     * here, so a layout's settings leave these defaults in place.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(0xFFFFFFFF);
        thumbPaint.setShadowLayer(dp(2), 0f, dp(1), 0x55000000);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        rightSeekBar.progress = maxProgress;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public SeekBar getLeftSeekBar() { return leftSeekBar; }
    public SeekBar getRightSeekBar() { return rightSeekBar; }
    public float getMinProgress() { return minProgress; }
    public float getMaxProgress() { return maxProgress; }
    public float getMinInterval() { return minInterval; }
    public int getSeekBarMode() { return seekBarMode; }
    public int getSteps() { return steps; }
    public int getTickMarkMode() { return tickMarkMode; }

    public void setSeekBarMode(int mode) { seekBarMode = mode; invalidate(); }
    public void setSteps(int steps) { this.steps = steps; invalidate(); }
    public void setStepsColor(int color) { stepsColor = color; invalidate(); }
    public void setStepsWidth(int width) { stepsWidth = width; invalidate(); }
    public void setStepsHeight(int height) { stepsHeight = height; invalidate(); }
    public void setStepsAutoBonding(boolean autoBonding) { stepsAutoBonding = autoBonding; }
    /**
     * The tick mark mode is only stored and read back in this stub: onDraw draws no tick mark
     * text, which the library lays out according to this mode.
     */
    public void setTickMarkMode(int mode) { tickMarkMode = mode; invalidate(); }
    public void setProgressColor(int color) { progressColor = color; invalidate(); }
    public void setProgressColor(int progressColor, int progressDefaultColor) {
        this.progressColor = progressColor;
        this.progressDefaultColor = progressDefaultColor;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) { this.listener = listener; }

    public void setRange(float min, float max) { setRange(min, max, minInterval); }

    /**
     * A minInterval below zero, or not less than max - min, is clamped here into 0 to max - min,
     * whereas the library's setRange throws IllegalArgumentException for it; the max <= min check
     * matches the library.
     */
    public void setRange(float min, float max, float minInterval) {
        if (max <= min) throw new IllegalArgumentException("max must be greater than min");
        minProgress = min;
        maxProgress = max;
        this.minInterval = Math.max(0f, Math.min(minInterval, max - min));
        setProgress(leftSeekBar.progress, rightSeekBar.progress);
    }

    public void setProgress(float value) { setProgress(value, rightSeekBar.progress); }

    public void setProgress(float leftValue, float rightValue) {
        applyProgress(leftValue, rightValue);
        notifyChanged(false);
    }

    private void applyProgress(float leftValue, float rightValue) {
        float left = clamp(leftValue);
        float right = clamp(Math.max(rightValue, left));
        if (seekBarMode == SEEKBAR_MODE_RANGE && right - left < minInterval) {
            if (left + minInterval <= maxProgress) right = left + minInterval; else left = right - minInterval;
        }
        leftSeekBar.progress = left;
        rightSeekBar.progress = right;
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(minProgress, Math.min(maxProgress, value));
    }

    /** The nearest step value when the steps are bonded, the value itself otherwise. */
    private float snap(float value) {
        if (steps <= 0 || !stepsAutoBonding) return value;
        float step = (maxProgress - minProgress) / steps;
        return minProgress + Math.round((value - minProgress) / step) * step;
    }

    private void notifyChanged(boolean isFromUser) {
        if (listener != null) {
            float right = seekBarMode == SEEKBAR_MODE_SINGLE ? leftSeekBar.progress : rightSeekBar.progress;
            listener.onRangeChanged(this, leftSeekBar.progress, right, isFromUser);
        }
    }

    private float thumbRadius() { return dp(10); }

    private float barLeft() { return getPaddingLeft() + thumbRadius() + dp(2); }

    private float barRight() { return getWidth() - getPaddingRight() - thumbRadius() - dp(2); }

    private float barY() {
        int indicator = Math.max(leftSeekBar.getIndicatorSpace(), rightSeekBar.getIndicatorSpace());
        return getPaddingTop() + indicator + thumbRadius() + dp(2);
    }

    private float toX(float value) {
        return barLeft() + (barRight() - barLeft()) * (value - minProgress) / (maxProgress - minProgress);
    }

    private float toValue(float x) {
        float width = Math.max(1f, barRight() - barLeft());
        return minProgress + (maxProgress - minProgress) * (x - barLeft()) / width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int indicator = Math.max(leftSeekBar.getIndicatorSpace(), rightSeekBar.getIndicatorSpace());
        int height = (int) (getPaddingTop() + getPaddingBottom() + indicator + 2 * thumbRadius() + dp(4));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = barY();
        float lineHeight = dp(2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressDefaultColor);
        canvas.drawRect(barLeft(), y - lineHeight, barRight(), y + lineHeight, paint);
        if (steps > 0 && stepsWidth > 0 && stepsHeight > 0) {
            paint.setColor(stepsColor);
            for (int i = 0; i <= steps; i++) {
                float x = barLeft() + (barRight() - barLeft()) * i / steps;
                canvas.drawRect(x - stepsWidth / 2f, y - stepsHeight / 2f, x + stepsWidth / 2f, y + stepsHeight / 2f, paint);
            }
        }
        boolean single = seekBarMode == SEEKBAR_MODE_SINGLE;
        float start = single ? barLeft() : toX(leftSeekBar.progress);
        float end = single ? toX(leftSeekBar.progress) : toX(rightSeekBar.progress);
        paint.setColor(progressColor);
        canvas.drawRect(start, y - lineHeight, end, y + lineHeight, paint);
        leftSeekBar.draw(canvas, toX(leftSeekBar.progress), y, thumbRadius(), thumbPaint, paint);
        if (!single) {
            rightSeekBar.draw(canvas, toX(rightSeekBar.progress), y, thumbRadius(), thumbPaint, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = snap(toValue(event.getX()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (seekBarMode == SEEKBAR_MODE_SINGLE) {
                    touching = leftSeekBar;
                } else {
                    float toLeft = Math.abs(event.getX() - toX(leftSeekBar.progress));
                    float toRight = Math.abs(event.getX() - toX(rightSeekBar.progress));
                    touching = toLeft <= toRight && !(toLeft == toRight && value > rightSeekBar.progress)
                            ? leftSeekBar : rightSeekBar;
                }
                touching.touched = true;
                everTouched = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, touching == leftSeekBar);
                moveTouching(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching != null) moveTouching(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching != null) {
                    touching.touched = false;
                    if (listener != null) listener.onStopTrackingTouch(this, touching == leftSeekBar);
                    touching = null;
                    invalidate();
                }
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTouching(float value) {
        if (seekBarMode == SEEKBAR_MODE_SINGLE) {
            applyProgress(value, maxProgress);
        } else if (touching == leftSeekBar) {
            applyProgress(Math.min(value, rightSeekBar.progress - minInterval), rightSeekBar.progress);
        } else {
            applyProgress(leftSeekBar.progress, Math.max(value, leftSeekBar.progress + minInterval));
        }
        notifyChanged(true);
    }
}
