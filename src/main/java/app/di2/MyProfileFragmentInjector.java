package app.di2;

import com.quaderel.app.ui.global.profile.myprofile.MyProfileFragment;

/**
 * Builder for the AndroidInjector that injects MyProfileFragment's members.
 */
public abstract class MyProfileFragmentInjector extends dagger.android.AndroidInjector.Builder<MyProfileFragment> {
}
