package app.di2;

import com.quaderel.app.ui.event.agenda.myschedule.MyScheduleFragment;

/**
 * Builder for the AndroidInjector that injects MyScheduleFragment's members.
 */
public abstract class MyScheduleFragmentInjector extends dagger.android.AndroidInjector.Builder<MyScheduleFragment> {
}
