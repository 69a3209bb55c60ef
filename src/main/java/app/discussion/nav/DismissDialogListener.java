/*
 * Implements one DialogInterface.OnClickListener class that four dialogs share, with the branch
 * chosen by the integer variant fixed at construction. Every branch ends by calling dismiss on the
 * dialog that was clicked, and the button index passed to onClick is never read, so any button
 * closes the dialog.
 */
package app.discussion.nav;

import android.content.DialogInterface;

import com.quaderel.app.ui.event.agenda.session.discussion.question.AddDiscussionQuestionFragment;
import com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment;
import com.quaderel.app.ui.event.tag.EventTagPickerActivity;
import com.quaderel.app.ui.global.dashboard.DashboardFragment;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * The four shared instances carry variants 0 to 3, and each branch ends in the same dismiss
     * call, so swapping one instance for another does not change what the user sees.
     */
    public static final DismissDialogListener DISMISS_ADD_QUESTION = new DismissDialogListener(0);
    public static final DismissDialogListener DISMISS_POST_THREAD = new DismissDialogListener(1);
    public static final DismissDialogListener DISMISS_TAG_PICKER = new DismissDialogListener(2);
    public static final DismissDialogListener DISMISS_DASHBOARD = new DismissDialogListener(3);

    /**
     * Picks the branch in onClick. Only 0, 1 and 2 have their own cases, so 3 and any other number
     * all run the default branch.
     */
    public final int variant;

    public DismissDialogListener(int i) {
        this.variant = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Each branch returns right after dismissing, so no case falls through into the next one.
        switch (this.variant) {
            case 0:
                int addQuestionDefault = AddDiscussionQuestionFragment.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            case 1:
                int postThreadDefault = PostBralaVoThreadFragment.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            case 2:
                int tagPickerDefault = EventTagPickerActivity.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            default:
                int dashboardDefault = DashboardFragment.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
        }
    }
}
