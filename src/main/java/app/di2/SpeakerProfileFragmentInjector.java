package app.di2;

import com.quaderel.app.ui.event.speakers.SpeakerProfileFragment;

/**
 * Builder for the AndroidInjector that injects SpeakerProfileFragment's members.
 */
public abstract class SpeakerProfileFragmentInjector extends dagger.android.AndroidInjector.Builder<SpeakerProfileFragment> {
}
