package app.partners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.network.NetworkErrorLiveData
import com.quaderel.domain.component.model.ComponentDomainModel
import domain.component.ComponentVisibilityUseCase
import partners.LoadPartnersUseCase
import partners.ObservePartnerCategoriesUseCase
import io.reactivex.disposables.CompositeDisposable
import partnersbody.LoadPartnersDomainBody
import io.reactivex.BackpressureStrategy
import livedata.toLiveData

class PartnersViewModel(
    private val _loadPartnersUseCase: LoadPartnersUseCase,
    private val _observePartnerCategoriesUseCase: ObservePartnerCategoriesUseCase,
    private val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase
) : ViewModel() {

    /**
     * Holds every subscription made by this ViewModel so they can all be disposed together.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    val loadingState: NetworkErrorLiveData = NetworkErrorLiveData()
    val errorState: NetworkErrorLiveData = NetworkErrorLiveData()

    val selectedComponent: MutableLiveData<ComponentDomainModel> = MutableLiveData<ComponentDomainModel>()

    val partnerCategories = Transformations.switchMap(selectedComponent) { component ->
        _observePartnerCategoriesUseCase.execute(component).toLiveData(BackpressureStrategy.LATEST)
    }

    override fun onCleared() {
        // Disposing here stops pending checks from outliving the ViewModel.
        disposables.dispose()
    }

    fun loadPartners() {
        // Does nothing until a component has been selected.
        selectedComponent.value?.let { component ->
            disposables.add(
                _checkIfComponentDataIsLoadedUseCase.isComponentVisible(CheckIfComponentDataIsLoadedDomainBody(component))
                    .subscribe({ isLoaded ->
                        if (!isLoaded) {
                            // A load starts only when the check reports the data as not loaded. A
                            // failed check starts no load and is reported through the loading state.
                            disposables.add(_loadPartnersUseCase.execute(LoadPartnersDomainBody(component.eventId, component.id)).subscribe({ }, { loadingState.handleError(it) }))
                        }
                    }, { loadingState.handleError(it) })
            )
        }
    }

    /** The retry button: the same check-then-load as the first load. */
    fun refresh() = loadPartners()

    /** The merged callbacks' name for the partner categories use case. */
    @JvmField
    val observeCategoriesUseCase: ObservePartnerCategoriesUseCase = _observePartnerCategoriesUseCase

    /** The merged callbacks' names for the subscriptions, the load use case and the error and loading states. */
    @JvmField
    val compositeDisposable: CompositeDisposable = disposables

    @JvmField
    val loadPartnersUseCase: LoadPartnersUseCase = _loadPartnersUseCase

    @JvmField
    val networkErrorLiveData: NetworkErrorLiveData = errorState

    @JvmField
    val networkStateLiveData: NetworkErrorLiveData = loadingState
}
