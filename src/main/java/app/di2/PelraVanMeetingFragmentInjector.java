package app.di2;

import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragment;

/**
 * Builder for the AndroidInjector that injects PelraVanMeetingFragment's members.
 */
public abstract class PelraVanMeetingFragmentInjector extends dagger.android.AndroidInjector.Builder<PelraVanMeetingFragment> {
}
