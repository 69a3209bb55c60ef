package app.di2;

import com.quaderel.app.ui.event.privario.details.PhotoFragment;

/**
 * Builder for the AndroidInjector that injects PhotoFragment's members.
 */
public abstract class PhotoFragmentInjector extends dagger.android.AndroidInjector.Builder<PhotoFragment> {
}
