/*
 * Room row for one quiz of a component, with its sort order, mode, counters, flags and update
 * time.
 */
package app.quiz.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class QuizDB(
    @PrimaryKey
    @JvmField
    val id: Int,
    @JvmField
    val componentId: Int,
    val order: Int,
    @JvmField
    val title: String,
    @JvmField
    val mode: String,
    val visibleResults: Boolean,
    val questionCounter: Int,
    @JvmField
    val isCompleted: Boolean,
    val isLoginRequired: Boolean,
    val isFilled: Boolean,
    @JvmField
    val updatedAt: Long
)
{
    /** The quiz under the names the merged Java quiz sync reads, field by field in place. */
    @androidx.room.Ignore @JvmField val position: Int = order
    /**
     * Like position, each alias is not a column and is copied from its paired constructor value
     * once, when the object is built.
     */
    @androidx.room.Ignore @JvmField val isActive: Boolean = visibleResults
    @androidx.room.Ignore @JvmField val questionsCount: Int = questionCounter
    @androidx.room.Ignore @JvmField val isAnonymous: Boolean = isCompleted
    @androidx.room.Ignore @JvmField val isRandom: Boolean = isLoginRequired
}
