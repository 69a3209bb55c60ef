package app.di2;

import com.quaderel.app.ui.widget.filter.FilterDialogFragment;

/**
 * Builder for the AndroidInjector that injects FilterDialogFragment's members.
 */
public abstract class FilterDialogFragmentInjector extends dagger.android.AndroidInjector.Builder<FilterDialogFragment> {
}
