package app.di2;

import com.quaderel.app.ui.qrreader.QrReaderActivity;

/**
 * Builder for the AndroidInjector that injects QrReaderActivity's members.
 */
public abstract class QrReaderActivityInjector extends dagger.android.AndroidInjector.Builder<QrReaderActivity> {
}
