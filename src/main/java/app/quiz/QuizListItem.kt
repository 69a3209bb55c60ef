/*
 * Pairs a quiz with its hasSection flag.
 */
package app.quiz

import quiz.QuizDomainModel

data class QuizListItem(
    val quiz: QuizDomainModel,
    val hasSection: Boolean
)
