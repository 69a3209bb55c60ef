/*
 * Routes the platform dialog's cancel callback to cancel() on the FacebookLoginDialog given at
 * construction, failing fast if that reference is null.
 */
package app.ui.auth;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final FacebookLoginDialog fragment;

    public DialogCancelListener(FacebookLoginDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        FacebookLoginDialog dialog = this.fragment;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.cancel();
    }
}
