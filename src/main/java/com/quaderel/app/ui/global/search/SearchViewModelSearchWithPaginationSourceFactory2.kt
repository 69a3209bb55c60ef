/*
 * Passes each Throwable it is invoked with to the receiver's doOnError method.
 */
package com.quaderel.app.ui.global.search

internal class SearchViewModelSearchWithPaginationSourceFactory2(private val receiver: SearchViewModel) : Function1<Throwable, Unit> {
    override fun invoke(p0: Throwable) {
        receiver.doOnError(p0)
    }
}
