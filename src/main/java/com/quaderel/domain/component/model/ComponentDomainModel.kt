package com.quaderel.domain.component.model

import java.io.Serializable

/**
 * Serializable, so every field type, including the icon model, must be Serializable as well.
 */
data class ComponentDomainModel(
    val id: Int,
    val eventId: Int,
    val label: String,
    val componentName: String,
    val order: Int,
    val isDefault: Boolean,
    val isVisibleInApp: Boolean,
    val uuid: String,
    val icon: ComponentIconDomainModel,
    val additionalInfoJson: String
) : Serializable
{
    /** The component's name as the merged Java functions read it: its label. */
    @JvmField
    val name: String = label
}
