/*
 * Declares a Dagger AndroidInjector.Builder for AlreNorFragment, with no members.
 */
package app.di2;

import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorFragment;

public abstract class AlreNorFragmentInjector extends dagger.android.AndroidInjector.Builder<AlreNorFragment> {
}
