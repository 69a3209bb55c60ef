/*
 * Turns the system window top inset into top padding. One variant adds a fixed frame and consumes
 * the insets; the other pads only the top and lets the insets continue.
 */
package app.ui.callbacks2;

import android.view.View;
import android.view.WindowInsets;

import com.quaderel.app.ui.global.onboarding.OnboardingActivity;

import dimension.DimensionUtils;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {

    /**
     * Instances hold nothing but mode, so these two can be shared by any number of views.
     */
    public static final InsetsPaddingListener bannerInsets = new InsetsPaddingListener(0);
    public static final InsetsPaddingListener onboardingInsets = new InsetsPaddingListener(1);

    // 0: banner screen padding, otherwise onboarding top inset only
    public final int mode;

    public InsetsPaddingListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        switch (this.mode) {
            case 0:

                view.setPadding(
                        DimensionUtils.dpToPx(16),
                        windowInsets.getSystemWindowInsetTop()
                                + DimensionUtils.dpToPx(16),
                        DimensionUtils.dpToPx(16),
                        DimensionUtils.dpToPx(16));

                // Consumed insets are not dispatched further, so child views don't add the same
                // top inset again.
                return windowInsets.consumeSystemWindowInsets();
            default:
                int i = OnboardingActivity.START_INDEX;
                view.setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
                // Returned untouched, which leaves the insets available to child views.
                return windowInsets;
        }
    }
}
