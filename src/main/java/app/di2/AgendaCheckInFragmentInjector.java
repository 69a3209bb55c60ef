/*
 * Declares a Dagger AndroidInjector.Builder for AgendaCheckInFragment, with no members.
 */
package app.di2;

import com.quaderel.app.ui.event.admin.checkin.agenda.AgendaCheckInFragment;

public abstract class AgendaCheckInFragmentInjector extends dagger.android.AndroidInjector.Builder<AgendaCheckInFragment> {
}
