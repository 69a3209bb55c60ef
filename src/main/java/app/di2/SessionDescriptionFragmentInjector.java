/*
 * Declares a Dagger AndroidInjector.Builder for SessionDescriptionFragment, with no members.
 */
package app.di2;

import com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment;

public abstract class SessionDescriptionFragmentInjector extends dagger.android.AndroidInjector.Builder<SessionDescriptionFragment> {
}
