// Stands in for com.facebook.login.DeviceAuthDialog of the Facebook SDK, which no registry here
// serves: the device-code sign-in dialog. No sign-in service is behind it, so the only way out is
// cancel, which closes the dialog.
package com.facebook.login;

import androidx.fragment.app.DialogFragment;

public class DeviceAuthDialog extends DialogFragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    /** The user cancelled the sign-in: the dialog closes and no one is signed in. */
    public void onCancelPressed() {
        dismissAllowingStateLoss();
    }
}
