/*
 * Declares a Dagger AndroidInjector.Builder for JalveTecCategoryFragment, with no members.
 */
package app.di2;

import com.quaderel.app.ui.event.jalvetec.category.JalveTecCategoryFragment;

public abstract class JalveTecCategoryFragmentInjector extends dagger.android.AndroidInjector.Builder<JalveTecCategoryFragment> {
}
