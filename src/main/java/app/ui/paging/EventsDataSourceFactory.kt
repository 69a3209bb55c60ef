package app.ui.paging

import androidx.paging.DataSource
import app.event.usecase.FetchRemoteDataUseCase
import com.quaderel.domain.event.model.EventDomainModel
import eventlist.EventListPagingSource
import io.reactivex.disposables.CompositeDisposable

/**
 * Pages one of the dashboard's event lists. Every call builds a new source sharing the use case,
 * the list's first page and the disposables.
 */
class EventsDataSourceFactory(
    private val useCase: FetchRemoteDataUseCase,
    private val eventListId: Int,
    private val events: List<EventDomainModel>,
    private val compositeDisposable: CompositeDisposable
) : DataSource.Factory<Int, EventDomainModel>() {

    override fun create(): DataSource<Int, EventDomainModel> =
        EventListPagingSource(useCase, eventListId, events, compositeDisposable)
}
