package app.di2;

import com.quaderel.app.ui.event.bravano.BravanoFragment;

/**
 * Builder for the AndroidInjector that injects BravanoFragment's members.
 */
public abstract class BravanoFragmentInjector extends dagger.android.AndroidInjector.Builder<BravanoFragment> {
}
