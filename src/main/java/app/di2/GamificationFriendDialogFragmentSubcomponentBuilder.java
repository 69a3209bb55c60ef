/*
 * Abstract AndroidInjector.Builder for GamificationFriendDialogFragment, which Dagger uses to
 * build the injector for that dialog.
 */
package app.di2;

import com.quaderel.app.ui.event.gamification.friend.GamificationFriendDialogFragment;

import dagger.android.AndroidInjector;

public abstract class GamificationFriendDialogFragmentSubcomponentBuilder extends AndroidInjector.Builder<GamificationFriendDialogFragment> {
}
