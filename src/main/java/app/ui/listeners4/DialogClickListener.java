/*
 * Handles a dialog button click in one of two ways chosen by `caseIndex`, and ignores which button
 * was pressed. Index 0 casts the target to a `DashboardFragment` and opens the system location
 * settings screen. Any other index casts it to a `QrReaderActivity` and calls `onDialogConfirmed`.
 */
package app.ui.listeners4;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.quaderel.app.ui.global.dashboard.DashboardFragment;
import com.quaderel.app.ui.qrreader.QrReaderActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int caseIndex;
    public final Object target;

    public DialogClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (caseIndex) {
            case 0:
                {
                    Fragment fragment = (DashboardFragment) target;
                    // This action string is the platform's
                    // `Settings.ACTION_LOCATION_SOURCE_SETTINGS`, which opens the device's
                    // location settings screen.
                    fragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    return;
                }
            default:
                {
                    QrReaderActivity activity = (QrReaderActivity) target;
                    activity.onDialogConfirmed();
                    return;
                }
        }
    }
}
