package app.di2;

import com.quaderel.app.ui.global.joinevent.whitelist.WhiteListDialogFragment;

/**
 * Builder for the AndroidInjector that injects WhiteListDialogFragment's members.
 */
public abstract class WhiteListDialogFragmentInjector extends dagger.android.AndroidInjector.Builder<WhiteListDialogFragment> {
}
