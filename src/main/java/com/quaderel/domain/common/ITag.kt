package com.quaderel.domain.common

import java.io.Serializable

/**
 * A tag shown on a person; color is a colour string for Color.parseColor.
 */
interface ITag : Serializable {
    val id: Int
    val name: String
    val color: String
}
