package app.venues

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.dispatch.DispatchAdapter
import app.network.NetworkErrorLiveData
import com.quaderel.domain.component.model.ComponentDomainModel
import domain.component.ComponentVisibilityUseCase
import errors.ErrorConsumer
import io.reactivex.disposables.CompositeDisposable
import venuemodel.CategoryWithCount
import venueusecase.LoadVenuesUseCase
import venueusecase.ObserveVenuesCategoriesUseCase

class VenuesCategoriesViewModel(
    private val _context: Context,
    private val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase,
    private val _loadVenuesUseCase: LoadVenuesUseCase,
    private val _observeVenuesCategoriesUseCase: ObserveVenuesCategoriesUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val popupEventSubject = NetworkErrorLiveData()

    val filtersStateSubject = NetworkErrorLiveData()

    private val componentLiveData = MutableLiveData<ComponentDomainModel>()

    /**
     * Derived from componentLiveData, which is set only in loadVenues.
     */
    val venuesCategories: LiveData<List<CategoryWithCount>> =
        Transformations.b(componentLiveData, DispatchAdapter(this, 25))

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

                }, ErrorConsumer.INSTANCE
            )
        )
    }

}
