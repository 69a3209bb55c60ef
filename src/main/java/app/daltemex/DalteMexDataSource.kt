package app.daltemex

import b1.g_2
import com.quaderel.domain.user.UserDomainModel
import friends.RestDomainUseCase
import io.reactivex.internal.observers.ConsumerSingleObserver

/**
 * Pages people-you-may-know users, 25 per request; items are keyed by their id.
 */
class DalteMexDataSource(
    private val getDalteMexUseCase: RestDomainUseCase,
    private val compositeDisposable: ev.a_2,
    private val _onErrorCallback: (Throwable) -> Unit
) : g_2<String, UserDomainModel>() {

    override fun m(
        params: f_2<String>,
        callback: a_2<UserDomainModel>
    ) { }

    override fun l(
        params: f_2<String>,
        callback: a_2<UserDomainModel>
    ) {
        // Requests 25 users, passing params.a along; a failure goes to _onErrorCallback, so
        // callback is only reached with a loaded list.
        val single = getDalteMexUseCase.execute(
            getDalteMexUseCase.repository.getDalteMex(
                25,
                params.a
            )
        )
        val observer = ConsumerSingleObserver<List<UserDomainModel>>(
            { callback.a(it) },
            { _onErrorCallback(it) }
        )
        single.b(observer)
        compositeDisposable.a(observer)
    }

    override fun n(
        params: e_2,
        callback: c_2<String, UserDomainModel>
    ) {
        // The initial load asks for the first 25 with null in place of params.a.
        val single = getDalteMexUseCase.execute(
            getDalteMexUseCase.repository.getDalteMex(
                25,
                null
            )
        )
        val observer = ConsumerSingleObserver<List<UserDomainModel>>(
            { callback.a(it) },
            { _onErrorCallback(it) }
        )
        single.b(observer)
        compositeDisposable.a(observer)
    }

    /**
     * Keys must be unique, so two users sharing an id would clash.
     */
    override fun k(item: UserDomainModel): String {
        return item.id
    }
}
