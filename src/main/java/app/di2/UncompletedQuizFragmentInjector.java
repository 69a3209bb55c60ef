package app.di2;

import com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment;

/**
 * Builder for the AndroidInjector that injects UncompletedQuizFragment's members.
 */
public abstract class UncompletedQuizFragmentInjector extends dagger.android.AndroidInjector.Builder<UncompletedQuizFragment> {
}
