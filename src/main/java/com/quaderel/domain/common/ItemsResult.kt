package com.quaderel.domain.common

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * The outcome of loading a list of items, for callers that handle each case on its own: the items
 * when there are some (onItemsUpdate), the error (onError) or no items at all (onItemsNotFound).
 * Each subscribe returns the result, so the cases chain. The items are loaded once, on the first
 * subscribe, and every later subscribe gets the same outcome.
 */
class ItemsResult<T>(items: Single<List<T>>) {

    private val outcome = items.cache()

    fun onItemsUpdate(): Step<List<T>> = Step { block -> outcome.subscribe({ if (it.isNotEmpty()) block(it) }, {}) }

    fun onItemUpdate(): Step<List<T>> = onItemsUpdate()

    fun onError(): Step<Throwable> = Step { block -> outcome.subscribe({}, { block(it) }) }

    fun onItemError(): Step<Throwable> = onError()

    fun onItemsNotFound(): Step<Unit> = Step { block -> outcome.subscribe({ if (it.isEmpty()) block(Unit) }, {}) }

    inner class Step<V>(private val start: ((V) -> Unit) -> Disposable) {

        fun subscribe(block: (V) -> Unit): ItemsResult<T> {
            start(block)
            return this@ItemsResult
        }
    }
}
