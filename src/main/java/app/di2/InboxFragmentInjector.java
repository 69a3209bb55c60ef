/*
 * Declares a Dagger AndroidInjector.Builder for InboxFragment, with no members.
 */
package app.di2;

import com.quaderel.app.ui.global.inbox.InboxFragment;

public abstract class InboxFragmentInjector extends dagger.android.AndroidInjector.Builder<InboxFragment> {
}
