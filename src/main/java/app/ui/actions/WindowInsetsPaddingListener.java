package app.ui.actions;

import android.view.View;
import android.view.WindowInsets;

import com.quaderel.app.ui.global.joinevent.JoinEventActivity;

// Pads the view's top by the system window inset and consumes the insets.
public final class WindowInsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    public static final WindowInsetsPaddingListener INSTANCE = new WindowInsetsPaddingListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int defaultValue = JoinEventActivity.DEFAULT_VALUE;
        // All padding is replaced: left, right and bottom become 0 whatever the layout set, and
        // top equals the system window top inset.
        view.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        // Consuming the insets keeps child views from applying the same system window insets
        // again.
        return insets.consumeSystemWindowInsets();
    }
}
