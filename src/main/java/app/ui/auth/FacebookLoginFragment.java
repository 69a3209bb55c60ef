package app.ui.auth;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Holds the {@link FacebookLoginDialog}; its result finishes the activity through
 * {@link FacebookResultHandler}.
 */
public class FacebookLoginFragment extends DialogFragment {

    public static final int CLASS_INIT = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FacebookLoginDialog dialog = new FacebookLoginDialog(requireContext());
        dialog.setResultCallback(new FacebookResultHandler(this));
        return dialog;
    }
}
