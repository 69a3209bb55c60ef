/*
 * Shared no-argument callback that does nothing when it is invoked.
 */
package com.quaderel.app.extension

internal object LoadWithCacheWithCircleTransformNoOp : () -> Unit {
    override fun invoke() {
        //No Operation
    }
}
