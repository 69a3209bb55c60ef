/*
 * Starts registration on the fragment when the soft keyboard reports its done action, and
 * otherwise leaves the event to default handling.
 */
package app.ui.listeners3;

import android.view.KeyEvent;
import android.widget.TextView;

import com.quaderel.app.ui.global.authorize.register.RegisterFragment;

public final class RegisterEditorActionListener implements TextView.OnEditorActionListener {
    public final RegisterFragment fragment;

    public RegisterEditorActionListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        RegisterFragment registerFragment = this.fragment;
        int ignored = RegisterFragment.defaultValue;
        // 6 is the IME "done" action
        if (actionId == 6) {
            registerFragment.proceedRegistration();
            // Returning true consumes the event, so no further handling of this done action takes
            // place.
            return true;
        }
        return false;
    }
}
