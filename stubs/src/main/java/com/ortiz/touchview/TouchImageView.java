// Stands in for TouchImageView (com.github.MikeOrtiz:TouchImageView), which no registry here
// serves: an image view whose picture fits the view and can be zoomed with two fingers, between a
// lowest and a highest zoom, and dragged while it is larger than the view.
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {

    /** Zoom 1 shows the whole picture fitted into the view. */
    private float minZoom = 1f;
    private float maxZoomRatio = 3f;
    private float zoom = 1f;
    /** Where the picture's top left corner lies in the view. */
    private float left;
    private float top;
    private float lastX;
    private float lastY;
    private boolean resync = true;
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** A negative zoom means the fitted size. */
    public void setMinZoom(float min) {
        minZoom = min < 0 ? 1f : min;
        reset();
    }

    /** The highest zoom, as a multiple of the lowest. */
    public void setMaxZoomRatio(float ratio) {
        maxZoomRatio = ratio;
        reset();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleDetector == null || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!resync && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    left += event.getX() - lastX;
                    top += event.getY() - lastY;
                    apply();
                }
                lastX = event.getX();
                lastY = event.getY();
                resync = false;
                break;
            case MotionEvent.ACTION_UP:
                performClick();
                resync = true;
                break;
            default:
                // a finger came or went: the next move starts a new drag
                resync = true;
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void reset() {
        zoom = Math.max(minZoom, Math.min(1f, minZoom * maxZoomRatio));
        left = Float.NaN;
        apply();
    }

    private void zoomTo(float newZoom, float focusX, float focusY) {
        newZoom = Math.max(minZoom, Math.min(newZoom, minZoom * maxZoomRatio));
        float factor = newZoom / zoom;
        left = focusX - (focusX - left) * factor;
        top = focusY - (focusY - top) * factor;
        zoom = newZoom;
        apply();
    }

    private void apply() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (scaleDetector == null || drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = zoom * Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
                (float) viewHeight / drawable.getIntrinsicHeight());
        float width = scale * drawable.getIntrinsicWidth();
        float height = scale * drawable.getIntrinsicHeight();
        if (Float.isNaN(left)) {
            left = (viewWidth - width) / 2;
            top = (viewHeight - height) / 2;
        }
        left = place(left, width, viewWidth);
        top = place(top, height, viewHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(left, top);
        setImageMatrix(matrix);
    }

    /** Centres a picture smaller than the view; keeps a larger one covering the view. */
    private static float place(float start, float size, int viewSize) {
        if (size <= viewSize) {
            return (viewSize - size) / 2;
        }
        return Math.min(0f, Math.max(viewSize - size, start));
    }
}
