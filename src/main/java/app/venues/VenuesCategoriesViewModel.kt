package app.venues

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.components.CheckIfComponentDataIsLoadedDomainBody
import livedata.toLiveData
import app.network.NetworkErrorLiveData
import com.quaderel.domain.component.model.ComponentDomainModel
import domain.component.ComponentVisibilityUseCase
import errors.ErrorConsumer
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import venuemodel.CategoryWithCount
import venuesdomain.LoadVenuesDomainBody
import venues.LoadVenuesUseCase
import venueusecase.ObserveVenuesCategoriesUseCase

class VenuesCategoriesViewModel(
    private val _context: Context,
    private val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase,
    private val _loadVenuesUseCase: LoadVenuesUseCase,
    private val _observeVenuesCategoriesUseCase: ObserveVenuesCategoriesUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /** The context read by the merged "show all" category callback. */
    @JvmField val context: Context = _context

    val popupEventSubject = NetworkErrorLiveData()

    val filtersStateSubject = NetworkErrorLiveData()

    private val componentLiveData = MutableLiveData<ComponentDomainModel>()

    /**
     * Derived from componentLiveData, which is set only in loadVenues.
     */
    val venuesCategories: LiveData<List<CategoryWithCount>> =
        Transformations.switchMap(componentLiveData) { _observeVenuesCategoriesUseCase.execute(it).toLiveData(BackpressureStrategy.LATEST) }

    /**
     * Runs when the ViewModel is discarded; subscriptions from loadVenues are kept in disposables.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Each call adds a new subscription; repeated calls for the same component are not merged.
     */
    fun loadVenues(component: ComponentDomainModel) {
        disposables.add(
            _checkIfComponentDataIsLoadedUseCase.isComponentVisible(CheckIfComponentDataIsLoadedDomainBody(component))
                .subscribe({

                    // The component is published only after the visibility check succeeds; on
                    // error it is never set.
                    componentLiveData.value = component
                    // The venues are fetched again on each visit; the stored categories show meanwhile.
                    disposables.add(
                        _loadVenuesUseCase.execute(LoadVenuesDomainBody(component.eventId, component.id))
                            .subscribe({ }, { error -> popupEventSubject.handleError(error) })
                    )

                }, ErrorConsumer.DEFAULT
            )
        )
    }

    /** The id of the category the categories screen opens on the venues map; null once opened. */
    val openedCategoryId = MutableLiveData<Int?>()

    /** Opens the venues map on the category with this id (-1 is all venues). */
    fun openCategory(categoryId: Int) {
        openedCategoryId.value = categoryId
    }

    /** The venue categories of a component, as the merged Java callbacks load them. */
    lateinit var repository: venuestore.VenuesRepository

    /** Loads the venues of a component, as the merged Java callbacks run it (ActionDispatcher kind 6). */
    @JvmField
    val venuesRepository: LoadVenuesUseCase = _loadVenuesUseCase

    /** The loading state of a first load of the venues. */
    @JvmField
    val onNoItems = NetworkErrorLiveData()

    /** The errors of a first load of the venues. */
    @JvmField
    val onNoNetwork = NetworkErrorLiveData()

    /** The subscriptions of this view model, for the merged Java callbacks that load into it (ActionDispatcher kind 6). */
    fun getDisposables(): CompositeDisposable = disposables
}
