/*
 * Pairs an icon's numeric uuid with its url, serialisable along with its component.
 */
package com.quaderel.domain.component.model

import java.io.Serializable

data class ComponentIconDomainModel(
    val uuid: Int,
    val url: String
) : Serializable
