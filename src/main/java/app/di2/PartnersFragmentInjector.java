package app.di2;

import com.quaderel.app.ui.event.partners.PartnersFragment;

/**
 * Builder for the AndroidInjector that injects PartnersFragment's members.
 */
public abstract class PartnersFragmentInjector extends dagger.android.AndroidInjector.Builder<PartnersFragment> {
}
