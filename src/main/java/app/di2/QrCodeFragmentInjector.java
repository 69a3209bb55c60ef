package app.di2;

import com.quaderel.app.ui.event.qrcode.QrCodeFragment;

/**
 * Builder for the AndroidInjector that injects QrCodeFragment's members.
 */
public abstract class QrCodeFragmentInjector extends dagger.android.AndroidInjector.Builder<QrCodeFragment> {
}
