/*
 * Dialog button handler that finishes the held JoinEventActivity through
 * supportFinishAfterTransition, whatever dialog or button triggered it.
 */
package app.ui.actions;

import android.content.DialogInterface;

import com.quaderel.app.ui.global.joinevent.JoinEventActivity;

import kotlin.jvm.internal.Intrinsics;

public final class JoinEventFinishListener implements DialogInterface.OnClickListener {
    public final JoinEventActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        JoinEventActivity activity = this.activity;
        int defaultValue = JoinEventActivity.DEFAULT_VALUE;
        // Throws NullPointerException here if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.supportFinishAfterTransition();
    }

    public JoinEventFinishListener(JoinEventActivity activity) {
        this.activity = activity;
    }
}
