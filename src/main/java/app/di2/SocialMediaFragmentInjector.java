package app.di2;

import com.quaderel.app.ui.event.socialmedia.SocialMediaFragment;

/**
 * Builder for the AndroidInjector that injects SocialMediaFragment's members.
 */
public abstract class SocialMediaFragmentInjector extends dagger.android.AndroidInjector.Builder<SocialMediaFragment> {
}
