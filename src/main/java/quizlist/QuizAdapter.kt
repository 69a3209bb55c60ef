package quizlist

import quiz.QuizDomainModel

/**
 * A quiz list; a tapped quiz goes to [QuizCallbacks] (CaseClickListener case 9,
 * CaseClickListenerExtended case 11).
 */
class QuizAdapter {

    interface QuizCallbacks {
        fun onQuizClicked(quiz: QuizDomainModel)
    }
}
