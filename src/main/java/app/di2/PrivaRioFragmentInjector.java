package app.di2;

import com.quaderel.app.ui.event.privario.PrivaRioFragment;

/**
 * Builder for the AndroidInjector that injects PrivaRioFragment's members.
 */
public abstract class PrivaRioFragmentInjector extends dagger.android.AndroidInjector.Builder<PrivaRioFragment> {
}
