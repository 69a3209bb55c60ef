package insets;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewInsetsUtils {

    private ViewInsetsUtils() {
    }

    /** Lets the view apply the given insets the default way, and returns what it did not consume. */
    public static ViewInsets applyInsets(View view, ViewInsets insets) {
        return new ViewInsets(ViewCompat.onApplyWindowInsets(view, insets.insets));
    }

    /** Routes the insets the view receives through the listener. */
    public static void setInsetsListener(View view, InsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) ->
                listener.adjustInsetsForBottomBar(v, new ViewInsets(insets)).insets);
    }
}
