/*
 * Touch listener with two shared instances: mode 0 gives the touched view focus if it lacks it,
 * and any other mode does nothing.
 */
package app.ui.auth;

import android.view.MotionEvent;
import android.view.View;

public final class FocusTouchListener implements View.OnTouchListener {

    public static final FocusTouchListener focusRequester = new FocusTouchListener(0);
    public static final FocusTouchListener passThrough = new FocusTouchListener(1);
    public final int mode;

    public FocusTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                int classInit = FacebookLoginDialog.CLASS_INIT;
                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                // Returning false leaves the touch unconsumed, so the view's normal touch handling
                // still runs.
                return false;
            default:
                return false;
        }
    }
}
