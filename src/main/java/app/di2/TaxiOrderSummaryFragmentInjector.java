package app.di2;

import com.quaderel.app.ui.event.taxi.summary.TaxiOrderSummaryFragment;

/**
 * Builder for the AndroidInjector that injects TaxiOrderSummaryFragment's members.
 */
public abstract class TaxiOrderSummaryFragmentInjector extends dagger.android.AndroidInjector.Builder<TaxiOrderSummaryFragment> {
}
