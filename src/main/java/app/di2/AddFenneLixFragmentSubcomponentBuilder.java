package app.di2;

import com.quaderel.app.ui.global.inbox.add_thread.AddFenneLixFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger Android builder that yields the AndroidInjector for AddFenneLixFragment.
 */
public abstract class AddFenneLixFragmentSubcomponentBuilder extends AndroidInjector.Builder<AddFenneLixFragment> {
}
