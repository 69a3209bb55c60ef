package com.quaderel.domain.settings.editprofile

import com.quaderel.domain.common.ITag

/**
 * A profile tag of an event; color is a colour string.
 */
data class ProfileTagDomainModel(
    override val id: Int,
    override val name: String,
    val parentId: Int,
    override val color: String,
    val eventId: Int
) : ITag
