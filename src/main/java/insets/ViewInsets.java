package insets;

import androidx.core.view.WindowInsetsCompat;

/**
 * The system window insets a view receives, read and replaced side by side.
 */
public final class ViewInsets {

    public final WindowInsetsCompat insets;

    public ViewInsets(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public int left() {
        return insets.getSystemWindowInsetLeft();
    }

    public int top() {
        return insets.getSystemWindowInsetTop();
    }

    public int right() {
        return insets.getSystemWindowInsetRight();
    }

    public int bottom() {
        return insets.getSystemWindowInsetBottom();
    }

    /** A copy with the given system window insets. */
    public ViewInsets replace(int left, int top, int right, int bottom) {
        return new ViewInsets(insets.replaceSystemWindowInsets(left, top, right, bottom));
    }
}
