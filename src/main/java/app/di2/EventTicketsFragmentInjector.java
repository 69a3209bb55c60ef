package app.di2;

import com.quaderel.app.ui.event.tickets.event.EventTicketsFragment;

/**
 * Builder for the AndroidInjector that injects EventTicketsFragment's members.
 */
public abstract class EventTicketsFragmentInjector extends dagger.android.AndroidInjector.Builder<EventTicketsFragment> {
}
