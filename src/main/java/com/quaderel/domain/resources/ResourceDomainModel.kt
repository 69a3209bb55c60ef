package com.quaderel.domain.resources

import java.io.Serializable

/**
 * Serializable, because a search result hands it back in an intent extra. url is set for WWW
 * resources and content for HTML ones.
 */
data class ResourceDomainModel(
    val id: Int,
    val name: String,
    val categoryId: Int,
    val order: Int,
    val type: ResourceType,
    val url: String?,
    val content: String?
) : Serializable
