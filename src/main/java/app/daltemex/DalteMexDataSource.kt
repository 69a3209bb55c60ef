package app.daltemex

import androidx.paging.ItemKeyedDataSource
import com.quaderel.domain.user.UserDomainModel
import friends.RestDomainUseCase
import io.reactivex.internal.observers.ConsumerSingleObserver

/**
 * Pages people-you-may-know users, 25 per request; items are keyed by their id.
 */
class DalteMexDataSource(
    private val getDalteMexUseCase: RestDomainUseCase,
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val _onErrorCallback: (Throwable) -> Unit
) : ItemKeyedDataSource<String, UserDomainModel>() {

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<UserDomainModel>
    ) { }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<UserDomainModel>
    ) {
        // Requests 25 users, passing params.key along; a failure goes to _onErrorCallback, so
        // callback is only reached with a loaded list.
        val single = getDalteMexUseCase.execute(
            getDalteMexUseCase.repository.getDalteMex(
                25,
                params.key
            )
        )
        val observer = ConsumerSingleObserver<List<UserDomainModel>>(
            { callback.onResult(it) },
            { _onErrorCallback(it) }
        )
        single.subscribe(observer)
        compositeDisposable.add(observer)
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<UserDomainModel>
    ) {
        // The initial load asks for the first 25 with null in place of params.key.
        val single = getDalteMexUseCase.execute(
            getDalteMexUseCase.repository.getDalteMex(
                25,
                null
            )
        )
        val observer = ConsumerSingleObserver<List<UserDomainModel>>(
            { callback.onResult(it) },
            { _onErrorCallback(it) }
        )
        single.subscribe(observer)
        compositeDisposable.add(observer)
    }

    /**
     * Keys must be unique, so two users sharing an id would clash.
     */
    override fun getKey(item: UserDomainModel): String {
        return item.id
    }

    /** The merged callbacks' name for the error callback. */
    @JvmField
    val onError: (Throwable) -> Unit = _onErrorCallback
}
