/*
 * Declares a Dagger AndroidInjector.Builder for GdprFragment, with no members.
 */
package app.di2;

import com.quaderel.app.ui.global.authorize.gdpr.GdprFragment;

public abstract class GdprFragmentInjector extends dagger.android.AndroidInjector.Builder<GdprFragment> {
}
