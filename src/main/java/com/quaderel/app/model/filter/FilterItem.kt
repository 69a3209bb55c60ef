package com.quaderel.app.model.filter

import java.io.Serializable

/**
 * One row of the filter dialog. It is handed to the dialog as an Array navigation argument,
 * so it is Serializable.
 */
data class FilterItem(
    @JvmField val id: String,
    @JvmField val name: String?,
    @JvmField val color: String?,
    @JvmField var isSelected: Boolean = false
) : Serializable {

    /** The dialog and the Java handlers read the selection as `selected`. */
    var selected: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }

    /**
     * The Java callers' form, with Kotlin's default-argument mask: bit 8 set leaves the selection
     * at its default, not selected.
     */
    constructor(id: String, name: String?, color: String?, isSelected: Boolean, defaults: Int) :
        this(id, name, color, if (defaults and 8 != 0) false else isSelected)
}
