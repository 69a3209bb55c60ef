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
}
