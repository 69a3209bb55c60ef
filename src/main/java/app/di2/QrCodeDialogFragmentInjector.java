package app.di2;

import com.quaderel.app.ui.global.qrcode.QrCodeDialogFragment;

/**
 * Builder for the AndroidInjector that injects QrCodeDialogFragment's members.
 */
public abstract class QrCodeDialogFragmentInjector extends dagger.android.AndroidInjector.Builder<QrCodeDialogFragment> {
}
