/*
 * Handles a dialog button click by acting on the fragment that created the listener, with kind
 * choosing the action. Kinds 0 and 2 (and any other value) dismiss the dialog and navigate up from
 * the fragment. Kind 1 opens the system location settings screen from the fragment.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment;
import com.quaderel.app.ui.event.taxi.order.TaxiOrderFragment;
import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int kind;
    /**
     * Stored as Object and cast in onClick to the fragment class that the kind expects.
     */
    public final Object owner;

    /**
     * Any Fragment is accepted here, but it must match the kind: a post thread fragment for 0, a
     * taxi order fragment for 1, and an edit profile fragment otherwise, or onClick throws
     * ClassCastException.
     */
    public DialogActionListener(Fragment fragment, int kind) {
        this.owner = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                {
                    PostBralaVoThreadFragment fragment = (PostBralaVoThreadFragment) owner;
                    // The dialog is dismissed before navigation, while its fragment is still
                    // current.
                    dialog.dismiss();
                    NavController controller = NavHostFragment.findNavController(fragment);
                    // leave the current screen
                    controller.navigateUp();
                    return;
                }
            case 1:
                {
                    Fragment fragment = (TaxiOrderFragment) owner;
                    // Starts the platform's location source settings activity; the dialog is not
                    // dismissed explicitly in this branch.
                    fragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    return;
                }
            // Covers kind 2 and any kind not listed above.
            default:
                {
                    EditProfileFragment fragment = (EditProfileFragment) owner;
                    dialog.dismiss();
                    NavController controller = NavHostFragment.findNavController(fragment);
                    // leave the current screen
                    controller.navigateUp();
                }
        }
    }
}
