package app.di2;

import com.quaderel.app.ui.global.friends.myfriends.MyFriendsFragment;

/**
 * Builder for the AndroidInjector that injects MyFriendsFragment's members.
 */
public abstract class MyFriendsFragmentInjector extends dagger.android.AndroidInjector.Builder<MyFriendsFragment> {
}
