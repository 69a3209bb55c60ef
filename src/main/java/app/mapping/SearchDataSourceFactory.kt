/*
 * Builds a fresh data source each time create() is called, choosing its kind from a type that
 * three constructors fix by their distinct use-case types. The same use case, source object,
 * CompositeDisposable and callback are passed to every data source it creates. As a result, state
 * such as the search body's afterKey is shared across refreshes.
 */
package app.mapping

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.checkin.RestCheckInUseCase
import app.event.usecase.FetchRemoteEventsUseCase
import friends.RestDomainUseCase
import app.daltemex.DalteMexDataSource
import com.quaderel.domain.checkin.SearchCheckInUsersDomainBody
import io.reactivex.disposables.CompositeDisposable
import kotlin.Pair

/**
 * Type 0 and 1 build SearchDataSource, type 2 builds DalteMexDataSource.
 */
class SearchDataSourceFactory private constructor(
    private val type: Int,
    private val useCase: Any,
    private val source: Any?,
    private val compositeDisposable: CompositeDisposable,
    private val callback: Any?
) : DataSource.Factory<Any, Any>() {

    /**
     * Type 0 passes source on as the search body and callback as the error handler.
     */
    constructor(
        useCase: RestCheckInUseCase,
        source: SearchCheckInUsersDomainBody?,
        compositeDisposable: CompositeDisposable,
        callback: ((Throwable) -> Unit)?
    ) : this(0, useCase, source, compositeDisposable, callback)

    /**
     * Type 1 passes source on as the coordinate pair and the List as preloaded events.
     */
    constructor(
        useCase: FetchRemoteEventsUseCase,
        source: Pair<*, *>?,
        callback: List<*>,
        compositeDisposable: CompositeDisposable
    ) : this(1, useCase, source, compositeDisposable, callback)

    /**
     * Type 2 keeps a new MutableLiveData as source; create() passes each data source to its postValue.
     */
    constructor(
        useCase: RestDomainUseCase,
        compositeDisposable: CompositeDisposable,
        callback: ((Throwable) -> Unit)?
    ) : this(2, useCase, MutableLiveData<Any>(), compositeDisposable, callback)

    override fun create(): DataSource<Any, Any> {
        return when (type) {
            0 -> {
                SearchDataSource(
                    useCase as RestCheckInUseCase,
                    source as SearchCheckInUsersDomainBody,
                    compositeDisposable,
                    callback as (Throwable) -> Unit
                )
            }
            1 -> {
                SearchDataSource(
                    useCase as FetchRemoteEventsUseCase,
                    source as Pair<*, *>,
                    callback as List<*>,
                    compositeDisposable
                )
            }
            else -> {
                // Type 2 substitutes a no-op handler when callback is null. It then posts the new
                // instance so that observers of the LiveData learn of each recreated source.
                // postValue delivers later on the main thread, not before create() returns.
                val dataSource =
                    DalteMexDataSource(
                        useCase as RestDomainUseCase,
                        compositeDisposable,
                        callback as ((Throwable) -> Unit)? ?: {}
                    )
                (source as MutableLiveData<Any>).postValue(
                    dataSource
                )
                @Suppress("UNCHECKED_CAST")
                (dataSource as DataSource<Any, Any>)
            }
        }
    }
}
