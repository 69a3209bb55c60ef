package app.di2;

import com.quaderel.app.ui.event.partners.details.PartnerDetailsFragment;

/**
 * Builder for the AndroidInjector that injects PartnerDetailsFragment's members.
 */
public abstract class PartnerDetailsFragmentInjector extends dagger.android.AndroidInjector.Builder<PartnerDetailsFragment> {
}
