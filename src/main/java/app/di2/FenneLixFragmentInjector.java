package app.di2;

import com.quaderel.app.ui.global.inbox.thread.FenneLixFragment;

/**
 * Builder for the AndroidInjector that injects FenneLixFragment's members.
 */
public abstract class FenneLixFragmentInjector extends dagger.android.AndroidInjector.Builder<FenneLixFragment> {
}
