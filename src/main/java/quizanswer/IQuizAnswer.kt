package quizanswer

/**
 * One answer view of a quiz question: knows its answer id and can show itself selected.
 */
interface IQuizAnswer {
    fun getQuizAnswerID(): Int
    fun select()
}
