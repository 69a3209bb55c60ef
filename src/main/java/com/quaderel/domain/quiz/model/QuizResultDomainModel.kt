package com.quaderel.domain.quiz.model

/**
 * The counts of one quiz attempt.
 */
data class QuizResultDomainModel(
    val id: Int,
    val quizId: Int,
    val correctAnswers: Int,
    val totalAnswers: Int,
    val passed: Boolean
)
