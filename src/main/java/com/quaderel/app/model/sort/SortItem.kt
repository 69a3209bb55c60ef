package com.quaderel.app.model.sort

import java.io.Serializable

/**
 * One row of the sort dialog; at most one item is selected. It is handed to the dialog as an
 * Array navigation argument, so it is Serializable.
 */
data class SortItem(
    @JvmField val id: Int?,
    @JvmField val name: String,
    @JvmField val selected: Boolean
) : Serializable
