package app.di2;

import com.quaderel.app.ui.event.taxi.order.TaxiOrderFragment;

/**
 * Builder for the AndroidInjector that injects TaxiOrderFragment's members.
 */
public abstract class TaxiOrderFragmentInjector extends dagger.android.AndroidInjector.Builder<TaxiOrderFragment> {
}
