package app.di2;

import com.quaderel.app.ui.event.taxi.TaxiFragment;

/**
 * Builder for the AndroidInjector that injects TaxiFragment's members.
 */
public abstract class TaxiFragmentInjector extends dagger.android.AndroidInjector.Builder<TaxiFragment> {
}
