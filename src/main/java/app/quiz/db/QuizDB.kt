package app.quiz.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * mode is a raw String here, while questions and answers use QuizQuestionModeDomainModel.
 */
@Entity
data class QuizDB(
    @PrimaryKey
    val id: Int,
    val componentId: Int,
    val order: Int,
    val title: String,
    val mode: String,
    val visibleResults: Boolean,
    val questionCounter: Int,
    val isCompleted: Boolean,
    val isLoginRequired: Boolean,
    val isFilled: Boolean,
    val updatedAt: Long
)
