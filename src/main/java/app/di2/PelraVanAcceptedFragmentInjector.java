package app.di2;

import com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment;

/**
 * Builder for the AndroidInjector that injects PelraVanAcceptedFragment's members.
 */
public abstract class PelraVanAcceptedFragmentInjector extends dagger.android.AndroidInjector.Builder<PelraVanAcceptedFragment> {
}
