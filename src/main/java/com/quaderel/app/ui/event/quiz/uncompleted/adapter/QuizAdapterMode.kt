package com.quaderel.app.ui.event.quiz.uncompleted.adapter

/**
 * Which tab a quiz list belongs to: the completed quizzes or the ones still to answer.
 */
enum class QuizAdapterMode {
    COMPLETED,
    UNCOMPLETED
}
