package app.di2;

import com.quaderel.app.ui.event.bralavo.BralaVoFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger Android builder that yields the AndroidInjector for BralaVoFragment.
 */
public abstract class BralaVoFragmentSubcomponentBuilder extends AndroidInjector.Builder<BralaVoFragment> {
}
