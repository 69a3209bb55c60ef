package voting

/**
 * Sends a vote: once the request is sent, the listener is told which answer was selected.
 */
class VotingController(
    val listener: VoteListener,
    val voteAdapter: VoteAdapter
)

interface VoteListener {
    fun onVoteSent(answer: VoteAnswer?)
}

/**
 * One answer a vote offers.
 */
data class VoteAnswer(
    val id: Int,
    val text: String
)

/**
 * The answers of a vote and which one is selected; -1 selects none.
 */
class VoteAdapter(val answers: List<VoteAnswer>) {

    var selectedPosition = -1

    fun getSelectedAnswer(): VoteAnswer? = answers.getOrNull(selectedPosition)
}
