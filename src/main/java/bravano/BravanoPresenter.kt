package bravano

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.agenda.EventColorsProvider
import app.bravano.usecase.ExhibitorDetailLoader
import app.bravano.usecase.ExhibitorSearcher
import app.exhibitor.model.ExhibitorListItem
import app.mapping2.DispatchingFunction
import exhibitor.LoadBravanoDomainBody
import filters.ExhibitorFilterUseCase
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent

/**
 * The view model of the exhibitor list (BravanoFragment): loads the component's exhibitors, keeps
 * them as list items (VIP first, with section titles) and asks the screen to open one exhibitor.
 */
class BravanoPresenter(
    val storageRepository: EventColorsProvider,
    val exhibitorSearcher: ExhibitorSearcher,
    val exhibitorFilterUseCase: ExhibitorFilterUseCase,
    val exhibitorDetailsUseCase: ExhibitorDetailLoader
) : ViewModel() {

    /** The form the ixlebex provider builds: the exhibitor details come through [details.ExhibitorDetailsUseCase]. */
    constructor(
        storageRepository: EventColorsProvider,
        exhibitorSearcher: ExhibitorSearcher,
        exhibitorFilterUseCase: ExhibitorFilterUseCase,
        exhibitorDetailsUseCase: details.ExhibitorDetailsUseCase
    ) : this(storageRepository, exhibitorSearcher, exhibitorFilterUseCase, exhibitorDetailsUseCase.loader)

    /** The context the section titles are read from; set by the screen before loading. */
    lateinit var options: Context

    val disposables = CompositeDisposable()

    val exhibitorsLiveData = MutableLiveData<List<ExhibitorListItem>>()
    val errorLiveData = LiveEvent<Throwable>()
    val openExhibitorEvent = LiveEvent<Int>()

    fun getEventColors() = storageRepository.getEventColors()

    override fun onCleared() {
        disposables.dispose()
    }

    /** Fetches the component's exhibitors, then posts the stored list and each change of it. */
    @Suppress("UNCHECKED_CAST")
    fun loadExhibitors(eventId: Int, componentId: Int) {
        disposables.add(
            exhibitorDetailsUseCase.execute(LoadBravanoDomainBody(eventId, componentId))
                .subscribe({ }, { errorLiveData.postValue(it) })
        )
        disposables.add(
            exhibitorFilterUseCase.execute(eventId, componentId)
                .map { DispatchingFunction(this, 3).apply(it) as List<ExhibitorListItem> }
                .subscribe({ exhibitorsLiveData.postValue(it) }, { errorLiveData.postValue(it) })
        )
    }

    fun openExhibitor(exhibitorId: Int) {
        openExhibitorEvent.postValue(exhibitorId)
    }
}
