package app.di2;

import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment;

/**
 * Builder for the AndroidInjector that injects BralaVoThreadFragment's members.
 */
public abstract class BralaVoThreadFragmentInjector extends dagger.android.AndroidInjector.Builder<BralaVoThreadFragment> {
}
