/*
 * Dialog click handler that takes no action on click; since the class holds no state, the one
 * shared INSTANCE serves every caller.
 */
package app.ui.actions;

import android.content.DialogInterface;

import com.quaderel.app.ui.global.joinevent.JoinEventActivity;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultValue = JoinEventActivity.DEFAULT_VALUE;
    }
}
