package app.di2;

import com.quaderel.app.ui.global.profile.userprofile.UserProfileFragment;

/**
 * Builder for the AndroidInjector that injects UserProfileFragment's members.
 */
public abstract class UserProfileFragmentInjector extends dagger.android.AndroidInjector.Builder<UserProfileFragment> {
}
