package com.quaderel.domain.resources

/**
 * A category with its resources.
 */
data class ResourceCategoryDomainModel(
    val id: Int,
    val name: String,
    val componentId: Int,
    val resources: List<ResourceDomainModel>,
    val order: Int
)
