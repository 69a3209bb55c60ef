package com.quaderel.domain.bravano.model

import com.quaderel.domain.common.ITag

/**
 * A tag of an exhibitor; color is a colour string.
 */
data class ExhibitorTagDomainModel(
    override val id: Int,
    override val name: String,
    override val color: String
) : ITag
