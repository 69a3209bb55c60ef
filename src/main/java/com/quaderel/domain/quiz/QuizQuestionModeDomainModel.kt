package com.quaderel.domain.quiz

/**
 * The server sends the modes as codes 0, 1 and 2, in this order.
 */
enum class QuizQuestionModeDomainModel {
    RADIO,
    CHECKBOX,
    TEXT
}
