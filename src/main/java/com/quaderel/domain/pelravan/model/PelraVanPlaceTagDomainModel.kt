package com.quaderel.domain.pelravan.model

import java.io.Serializable

/**
 * A meeting place. An id of -1 stands for a custom place that the user types in.
 */
data class PelraVanPlaceTagDomainModel(
    @JvmField val id: Int,
    val name: String,
    val description: String?,
    val position: Int
) : Serializable
