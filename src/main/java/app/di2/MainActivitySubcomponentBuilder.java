package app.di2;

import com.quaderel.app.ui.main.MainActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger Android builder that yields the AndroidInjector for MainActivity.
 */
public abstract class MainActivitySubcomponentBuilder extends AndroidInjector.Builder<MainActivity> {
}
