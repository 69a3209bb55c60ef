/*
 * Shared callback that takes a Boolean and ignores it, returning nothing.
 */
package com.quaderel.app.extension

internal object AuthorizeCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        //No Operation
    }
}
