/*
 * Declares a Dagger AndroidInjector.Builder for HelpDeskFragment, with no members.
 */
package app.di2;

import com.quaderel.app.ui.event.helpdesk.HelpDeskFragment;

public abstract class HelpDeskFragmentInjector extends dagger.android.AndroidInjector.Builder<HelpDeskFragment> {
}
