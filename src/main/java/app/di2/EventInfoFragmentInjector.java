package app.di2;

import com.quaderel.app.ui.event.info.EventInfoFragment;

/**
 * Builder for the AndroidInjector that injects EventInfoFragment's members.
 */
public abstract class EventInfoFragmentInjector extends dagger.android.AndroidInjector.Builder<EventInfoFragment> {
}
