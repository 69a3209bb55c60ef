package app.di2;

import com.quaderel.app.ui.event.pelravan.PelraVanFragment;

/**
 * Builder for the AndroidInjector that injects PelraVanFragment's members.
 */
public abstract class PelraVanFragmentInjector extends dagger.android.AndroidInjector.Builder<PelraVanFragment> {
}
