package app.di2;

import com.quaderel.app.ui.event.tickets.TicketsFragment;

/**
 * Builder for the AndroidInjector that injects TicketsFragment's members.
 */
public abstract class TicketsFragmentInjector extends dagger.android.AndroidInjector.Builder<TicketsFragment> {
}
