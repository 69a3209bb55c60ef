package app.ui.actions;

import android.content.DialogInterface;

import com.quaderel.app.ui.global.joinevent.JoinEventActivity;

import kotlin.jvm.internal.Intrinsics;

public final class JoinEventRetryListener implements DialogInterface.OnClickListener {
    public final JoinEventActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        JoinEventActivity activity = this.activity;
        int defaultValue = JoinEventActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Drop the join's pending state before joinEvent stops the download, so no late result of
        // it is shown.
        activity.getViewModel().joinEventState.reset();
        activity.joinEvent();
    }

    public JoinEventRetryListener(JoinEventActivity activity) {
        this.activity = activity;
    }
}
