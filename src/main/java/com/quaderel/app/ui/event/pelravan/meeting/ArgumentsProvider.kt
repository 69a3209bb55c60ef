/*
 * Function object that returns the fragment's arguments Bundle and throws IllegalStateException
 * when the fragment has none set.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {

    override fun invoke(): Bundle =
        fragment.arguments ?: error(
            "Fragment $fragment has null arguments"
        )
}
