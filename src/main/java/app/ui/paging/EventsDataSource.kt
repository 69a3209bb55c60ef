package app.ui.paging

import androidx.paging.ItemKeyedDataSource
import app.event.usecase.FetchRemoteDataUseCase
import com.quaderel.domain.event.model.EventDomainModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * The first page is the list's events as they came; each later page is asked for with the last
 * event's id as the cursor. Paging runs forward only.
 */
class EventsDataSource(
    private val useCase: FetchRemoteDataUseCase,
    private val eventListId: Int,
    private val events: List<EventDomainModel>,
    private val compositeDisposable: CompositeDisposable
) : ItemKeyedDataSource<Int, EventDomainModel>() {

    override fun getKey(item: EventDomainModel): Int = item.id

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<EventDomainModel>) {
        callback.onResult(events)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<EventDomainModel>) {
        compositeDisposable.add(
            useCase.execute(useCase.repository.getEvents(eventListId, params.key))
                .subscribe(
                    Consumer { callback.onResult(it) },
                    Consumer {
                        // errors are ignored
                    }
                )
        )
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<EventDomainModel>) {
    }
}
