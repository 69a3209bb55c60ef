package com.quaderel.domain.quiz

/**
 * Whether a quiz of the survey and quiz component is a quiz or a survey.
 */
enum class QuizModeDomainModel {
    QUIZ,
    SURVEY
}
