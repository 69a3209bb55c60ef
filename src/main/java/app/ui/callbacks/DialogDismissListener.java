/*
 * Dialog button listener that only closes or leaves the dialog, chosen by kind. Four shared
 * instances cover kinds 0 to 3. Kind 1 cancels the dialog, kind 2 dismisses it, and kinds 0 and 3
 * do nothing.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * Shared stateless instances; each one's behavior depends only on its kind.
     */
    public static final DialogDismissListener dismissAction = new DialogDismissListener(0);
    public static final DialogDismissListener cancelAction = new DialogDismissListener(1);
    public static final DialogDismissListener registerAction = new DialogDismissListener(2);
    /**
     * Kind 3 falls into the default case, so it behaves like kind 0.
     */
    public static final DialogDismissListener editAction = new DialogDismissListener(3);
    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // nothing to do, the dialog closes by itself
                return;
            case 1:
                // cancel() also notifies any cancel listener registered on the dialog, unlike the
                // plain dismiss() in kind 2.
                dialog.cancel();
                return;
            case 2:
                dialog.dismiss();
                return;
            default:
                // nothing to do, the dialog closes by itself
        }
    }
}
