/*
 * Declares a Dagger AndroidInjector.Builder for AttendeesFragment, with no members.
 */
package app.di2;

import com.quaderel.app.ui.event.attendees.AttendeesFragment;

public abstract class AttendeesFragmentInjector extends dagger.android.AndroidInjector.Builder<AttendeesFragment> {
}
