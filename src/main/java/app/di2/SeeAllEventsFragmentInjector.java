/*
 * Declares a Dagger AndroidInjector.Builder for SeeAllEventsFragment, with no members.
 */
package app.di2;

import com.quaderel.app.ui.global.dashboard.seeall.SeeAllEventsFragment;

public abstract class SeeAllEventsFragmentInjector extends dagger.android.AndroidInjector.Builder<SeeAllEventsFragment> {
}
