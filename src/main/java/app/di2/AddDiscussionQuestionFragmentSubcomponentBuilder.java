/*
 * Abstract AndroidInjector.Builder bound to AddDiscussionQuestionFragment, through which Dagger
 * builds the injector for that fragment.
 */
package app.di2;

import com.quaderel.app.ui.event.agenda.session.discussion.question.AddDiscussionQuestionFragment;

import dagger.android.AndroidInjector;

public abstract class AddDiscussionQuestionFragmentSubcomponentBuilder extends AndroidInjector.Builder<AddDiscussionQuestionFragment> {
}
