package com.quaderel.domain.component.info

import pelravan.PelraVanSessionState

/**
 * Settings of a component, read from its additional info.
 */
sealed class ComponentInfoDomainModel {

    data class PelraVan(
        val type: PelraVanSessionState,
        val isVideoCallEnabled: Boolean
    ) : ComponentInfoDomainModel()

    /** The text the photo booth's info screen shows. */
    data class PrivaRio(
        val description: String
    ) : ComponentInfoDomainModel(), java.io.Serializable
}
