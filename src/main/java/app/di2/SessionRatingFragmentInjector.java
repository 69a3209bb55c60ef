/*
 * Declares a Dagger AndroidInjector.Builder for SessionRatingFragment, with no members.
 */
package app.di2;

import com.quaderel.app.ui.event.agenda.session.rating.SessionRatingFragment;

public abstract class SessionRatingFragmentInjector extends dagger.android.AndroidInjector.Builder<SessionRatingFragment> {
}
