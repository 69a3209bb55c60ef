/*
 * Closed set of post states, where each singleton carries its own integer id.
 */
package discussion

sealed class DiscussionPostState(
    val id: Int,
) {

    object Idle : DiscussionPostState(0)

    object Posted : DiscussionPostState(1)

}
