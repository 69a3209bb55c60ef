/*
 * Quiz row plus responseCounter, filled from the query column of that name.
 */
package app.quiz.db

import androidx.room.Embedded

data class QuizWithCountersDB(
    @Embedded
    val quiz: QuizDB,
    val responseCounter: Int
)
