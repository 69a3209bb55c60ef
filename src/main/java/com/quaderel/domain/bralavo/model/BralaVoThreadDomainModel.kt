package com.quaderel.domain.bralavo.model

/**
 * The text of a thread, loaded into the editor when the thread is edited, with its count of likes
 * and whether the user likes it.
 */
data class BralaVoThreadDomainModel(
    val postText: String?,
    val likesCount: Int = 0,
    val isLiked: Boolean = false
)
