package eventlist

import app.callbacks2.SwitchedCallback
import app.event.usecase.FetchRemoteDataUseCase
import com.quaderel.domain.event.model.EventDomainModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import paging.PagedSource

/**
 * The events of an event list: the first page is the events as they came, each later page is
 * asked for with the last event's id as the cursor and handed on by the merged callback.
 */
class EventListPagingSource(
    private val useCase: FetchRemoteDataUseCase,
    private val eventListId: Int,
    private val events: List<EventDomainModel>,
    private val compositeDisposable: CompositeDisposable
) : PagedSource<Int, EventDomainModel>() {

    override fun getKey(item: EventDomainModel): Int = item.id

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<EventDomainModel>) {
        callback.onResult(events)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<EventDomainModel>) {
        compositeDisposable.add(
            useCase.execute(useCase.repository.getEvents(eventListId, params.key))
                .subscribe(SwitchedCallback(this, callback, 5) as Consumer<in List<EventDomainModel>>, Consumer {
                    // A page that fails to load ends the list.
                })
        )
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<EventDomainModel>) {
        // Results are only appended.
    }
}
