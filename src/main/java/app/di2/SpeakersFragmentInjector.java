package app.di2;

import com.quaderel.app.ui.event.speakers.SpeakersFragment;

/**
 * Builder for the AndroidInjector that injects SpeakersFragment's members.
 */
public abstract class SpeakersFragmentInjector extends dagger.android.AndroidInjector.Builder<SpeakersFragment> {
}
