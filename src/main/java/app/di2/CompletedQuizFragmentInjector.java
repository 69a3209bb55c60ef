package app.di2;

import com.quaderel.app.ui.event.quiz.completed.CompletedQuizFragment;

/**
 * Builder for the AndroidInjector that injects CompletedQuizFragment's members.
 */
public abstract class CompletedQuizFragmentInjector extends dagger.android.AndroidInjector.Builder<CompletedQuizFragment> {
}
