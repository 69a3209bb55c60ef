package app.di2;

import com.quaderel.app.ui.event.quiz.popup.QuizCompletionDialog;

/**
 * Builder for the AndroidInjector that injects QuizCompletionDialog's members.
 */
public abstract class QuizCompletionDialogInjector extends dagger.android.AndroidInjector.Builder<QuizCompletionDialog> {
}
