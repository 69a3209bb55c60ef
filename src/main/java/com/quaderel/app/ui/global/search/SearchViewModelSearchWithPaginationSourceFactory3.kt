/*
 * Forwards any Throwable it receives to the receiver SearchViewModel's doOnError method.
 */
package com.quaderel.app.ui.global.search

internal class SearchViewModelSearchWithPaginationSourceFactory3(private val receiver: SearchViewModel) : Function1<Throwable, Unit> {
    override fun invoke(p0: Throwable) {
        receiver.doOnError(p0)
    }
}
