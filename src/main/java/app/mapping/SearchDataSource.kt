/*
 * Feeds a paged list from one of two remote searches, chosen by a type that is fixed at
 * construction. The public constructors take different use-case types and set type 0 or 1, and
 * every override branches on that type and casts the Any-typed fields back. getKey takes the key
 * from the last loaded item, and the paging library passes it into loadAfter. Each request's
 * subscription is added to the CompositeDisposable supplied by the caller, and results reach the
 * paging library only through its callbacks.
 */
package app.mapping

import androidx.paging.ItemKeyedDataSource
import app.checkin.RestCheckInUseCase
import app.event.usecase.FetchRemoteEventsUseCase
import app.search.SearchResult
import com.quaderel.domain.checkin.SearchCheckInUsersDomainBody
import domain.event.GetEventsByLocationDomainBody
import com.quaderel.domain.event.model.EventDomainModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlin.Pair

// Type 0 pages check-in user search results, type 1 pages events near the user's coordinates.
class SearchDataSource private constructor(
    @JvmField val type: Int,
    private val useCase: Any,
    private val domainBody: Any,
    private val compositeDisposable: CompositeDisposable,
    val callback: Any
) : ItemKeyedDataSource<Any, Any>() {

    /**
     * In type 0, callback is an error handler that receives failures from both the initial user
     * search and every later one.
     */
    constructor(
        useCase: RestCheckInUseCase,
        domainBody: SearchCheckInUsersDomainBody,
        compositeDisposable: CompositeDisposable,
        callback: (Throwable) -> Unit
    ) : this(0, useCase, domainBody, compositeDisposable, callback)

    /**
     * In type 1, the List argument is stored in the callback field. If it is non-empty,
     * loadInitial serves it as the first page without making a request.
     */
    constructor(
        useCase: FetchRemoteEventsUseCase,
        domainBody: Pair<*, *>,
        callback: List<*>,
        compositeDisposable: CompositeDisposable
    ) : this(1, useCase, domainBody, compositeDisposable, callback)

    /**
     * The key is the id of the item type each mode emits. Type 0 results are wrapped in
     * CheckInUserResult by the map step, so this cast matches them.
     */
    override fun getKey(item: Any): Any {
        return when (type) {
            0 -> (item as SearchResult.CheckInUserResult).user.id
            else -> (item as EventDomainModel).id
        }
    }

    override fun loadAfter(params: LoadParams<Any>, callback: LoadCallback<Any>) {
        when (type) {
            0 -> {
                val body = this.domainBody as SearchCheckInUsersDomainBody
                // The body object is mutated in place. Setting afterKey to the last user's id, for
                // example "u42", asks for the users that follow it.
                body.afterKey = params.key as String
                val checkInUseCase = useCase as RestCheckInUseCase
                compositeDisposable.add(
                    checkInUseCase.execute(checkInUseCase.repository.search(body))
                        .map { users -> users.map { SearchResult.CheckInUserResult(it) } }
                        .subscribe(
                            Consumer {
                                callback.onResult(it)
                            },
                            Consumer {
                                (this.callback as (Throwable) -> Unit).invoke(it)
                            }
                        )
                )
            }
            else -> {
                // The page key is cast to Int here, so the event id returned by getKey must be an
                // Int at run time. The coordinates may be any Number; for example, a Float 12.5f
                // becomes 12.5.
                val coordinates = domainBody as Pair<*, *>
                val eventsUseCase = useCase as FetchRemoteEventsUseCase
                compositeDisposable.add(
                    eventsUseCase.execute(
                        eventsUseCase.repository.searchEvents(
                            GetEventsByLocationDomainBody(
                                (coordinates.first as Number).toDouble(),
                                (coordinates.second as Number).toDouble(),
                                params.key as Int
                            )
                        )
                    ).subscribe(
                        Consumer {
                            // Events are handed over unwrapped, which matches the EventDomainModel
                            // cast in getKey.
                            callback.onResult(it)
                        },
                        Consumer {
                            // errors are ignored
                        }
                    )
                )
            }
        }
    }

    /**
     * Neither mode pages backward, and the callback is never invoked, so no earlier items are ever
     * prepended.
     */
    override fun loadBefore(params: LoadParams<Any>, callback: LoadCallback<Any>) {
        when (type) {
            0 -> return
            else -> return
        }
    }

    override fun loadInitial(params: LoadInitialParams<Any>, callback: LoadInitialCallback<Any>) {
        when (type) {
            0 -> {
                val checkInUseCase = useCase as RestCheckInUseCase
                val body = domainBody as SearchCheckInUsersDomainBody
                // This reset is needed because the factory hands the same body to every new data
                // source. Without it, a refreshed list would start after the previous list's last
                // key instead of from the beginning.
                body.afterKey = null
                compositeDisposable.add(
                    checkInUseCase.execute(checkInUseCase.repository.search(body))
                        .map { users -> users.map { SearchResult.CheckInUserResult(it) } }
                        .subscribe(
                            Consumer {
                                callback.onResult(it)
                            },
                            Consumer {
                                (this.callback as (Throwable) -> Unit).invoke(it)
                            }
                        )
                )
            }
            else -> {
                // In type 1, the callback field holds a list of already loaded events.
                val eventList = this.callback as List<Any>
                if (eventList.isEmpty()) {
                    val coordinates = domainBody as Pair<*, *>
                    val eventsUseCase = useCase as FetchRemoteEventsUseCase
                    // The null page key built below requests the first page of events for the
                    // given coordinates.
                    compositeDisposable.add(
                        eventsUseCase.execute(
                            eventsUseCase.repository.searchEvents(
                                GetEventsByLocationDomainBody(
                                    (coordinates.first as Number).toDouble(),
                                    (coordinates.second as Number).toDouble(),
                                    null
                                )
                            )
                        ).subscribe(
                            Consumer {
                                callback.onResult(it)
                            },
                            Consumer {
                                // errors are ignored
                            }
                        )
                    )
                } else {
                    // Non-empty preloaded events are delivered as they are and no request is made.
                    // Later pages still come from loadAfter, keyed by the last event's id.
                    callback.onResult(eventList)
                }
            }
        }
    }
}
