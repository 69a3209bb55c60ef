/*
 * Declares a Dagger AndroidInjector.Builder for SessionTicketsFragment, with no members.
 */
package app.di2;

import com.quaderel.app.ui.event.tickets.session.SessionTicketsFragment;

public abstract class SessionTicketsFragmentInjector extends dagger.android.AndroidInjector.Builder<SessionTicketsFragment> {
}
