/*
 * Declares a Dagger AndroidInjector.Builder for GeneralScheduleFragment, with no members.
 */
package app.di2;

import com.quaderel.app.ui.event.agenda.generalschedule.GeneralScheduleFragment;

public abstract class GeneralScheduleFragmentInjector extends dagger.android.AndroidInjector.Builder<GeneralScheduleFragment> {
}
