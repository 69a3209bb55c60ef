package app.di2;

import com.quaderel.app.ui.event.admin.checkin.event.CheckInFragment;

/**
 * Builder for the AndroidInjector that injects CheckInFragment's members.
 */
public abstract class CheckInFragmentInjector extends dagger.android.AndroidInjector.Builder<CheckInFragment> {
}
