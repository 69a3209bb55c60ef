/*
 * Declares a Dagger AndroidInjector.Builder for SettingsFragment, with no members.
 */
package app.di2;

import com.quaderel.app.ui.global.settings.SettingsFragment;

public abstract class SettingsFragmentInjector extends dagger.android.AndroidInjector.Builder<SettingsFragment> {
}
