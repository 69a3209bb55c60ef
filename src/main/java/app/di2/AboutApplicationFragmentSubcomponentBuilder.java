/*
 * Abstract AndroidInjector.Builder typed to AboutApplicationFragment, from which Dagger builds the
 * fragment's injector.
 */
package app.di2;

import com.quaderel.app.ui.global.settings.about.AboutApplicationFragment;

import dagger.android.AndroidInjector;

public abstract class AboutApplicationFragmentSubcomponentBuilder extends AndroidInjector.Builder<AboutApplicationFragment> {
}
