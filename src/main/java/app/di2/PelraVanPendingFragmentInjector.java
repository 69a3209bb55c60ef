package app.di2;

import com.quaderel.app.ui.event.pelravan.PelraVanPendingFragment;

/**
 * Builder for the AndroidInjector that injects PelraVanPendingFragment's members.
 */
public abstract class PelraVanPendingFragmentInjector extends dagger.android.AndroidInjector.Builder<PelraVanPendingFragment> {
}
