/*
 * Declares a Dagger AndroidInjector.Builder for JalveTecFragment, with no members.
 */
package app.di2;

import com.quaderel.app.ui.event.jalvetec.JalveTecFragment;

public abstract class JalveTecFragmentInjector extends dagger.android.AndroidInjector.Builder<JalveTecFragment> {
}
