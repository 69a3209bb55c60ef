package app.di2;

import com.quaderel.app.ui.event.pelravan.person.PelraVanChoosePersonFragment;

/**
 * Builder for the AndroidInjector that injects PelraVanChoosePersonFragment's members.
 */
public abstract class PelraVanChoosePersonFragmentInjector extends dagger.android.AndroidInjector.Builder<PelraVanChoosePersonFragment> {
}
