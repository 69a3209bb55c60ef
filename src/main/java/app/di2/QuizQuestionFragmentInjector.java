package app.di2;

import com.quaderel.app.ui.event.quiz.question.QuizQuestionFragment;

/**
 * Builder for the AndroidInjector that injects QuizQuestionFragment's members.
 */
public abstract class QuizQuestionFragmentInjector extends dagger.android.AndroidInjector.Builder<QuizQuestionFragment> {
}
