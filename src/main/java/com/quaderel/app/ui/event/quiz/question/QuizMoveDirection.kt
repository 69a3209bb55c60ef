package com.quaderel.app.ui.event.quiz.question

/**
 * Which way the quiz moves from the current question: back to the previous one or on to the next.
 */
enum class QuizMoveDirection {
    PREVIOUS,
    NEXT
}
