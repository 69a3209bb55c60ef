package com.quaderel.domain.bralavo.model

/**
 * The text of a thread, loaded into the editor when the thread is edited.
 */
data class BralaVoThreadDomainModel(
    val postText: String?
)
