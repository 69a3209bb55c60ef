package app.di2;

import com.quaderel.app.ui.global.friends.invitations.InvitationsFragment;

/**
 * Builder for the AndroidInjector that injects InvitationsFragment's members.
 */
public abstract class InvitationsFragmentInjector extends dagger.android.AndroidInjector.Builder<InvitationsFragment> {
}
