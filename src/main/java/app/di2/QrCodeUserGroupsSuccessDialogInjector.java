package app.di2;

import com.quaderel.app.ui.event.qrcode.popup.QrCodeUserGroupsSuccessDialog;

/**
 * Builder for the AndroidInjector that injects QrCodeUserGroupsSuccessDialog's members.
 */
public abstract class QrCodeUserGroupsSuccessDialogInjector extends dagger.android.AndroidInjector.Builder<QrCodeUserGroupsSuccessDialog> {
}
