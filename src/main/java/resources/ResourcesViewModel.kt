package resources

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.agenda.ResourcesRepository
import app.network.NetworkErrorLiveData
import app.network.ScreenState
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import io.reactivex.disposables.CompositeDisposable
import resourcesdomain.LoadResourcesDomainBody
import schedulers.SchedulersFacade
import javax.inject.Inject

/**
 * View model of the resources screen: the stored categories of one component, and loading them
 * from the server.
 */
class ResourcesViewModel @Inject constructor(
    private val _resourcesRepository: ResourcesRepository,
    private val _loadResourcesUseCase: LoadResourcesUseCase,
    private val _schedulers: SchedulersFacade
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /** Load errors, shown by the screen. */
    val networkState = NetworkErrorLiveData()

    /** Loading and its end, which drive the progress overlay. */
    val networkErrorLiveData = MutableLiveData<ScreenState>()

    val resourceCategories = MutableLiveData<List<ResourceCategoryDomainModel>>()

    /**
     * Observes the stored categories of the component; each change is posted to resourceCategories.
     */
    fun initialize(componentId: Int) {
        disposables.clear()
        disposables.add(
            _resourcesRepository.getResourceCategories(componentId)
                .map { categories -> categories.filter { it.componentId == componentId }.sortedBy { it.order } }
                .subscribeOn(_schedulers.subscribeScheduler())
                .observeOn(_schedulers.observeScheduler())
                .subscribe({ resourceCategories.value = it }, { networkState.handleError(it) })
        )
    }

    /**
     * Fetches the categories and resources of the component; the stored categories then reach
     * resourceCategories through the observation started by initialize.
     */
    fun loadCategories(component: ComponentDomainModel) {
        networkErrorLiveData.value = ScreenState.Loading
        disposables.add(
            _loadResourcesUseCase.execute(LoadResourcesDomainBody(component.eventId, component.id))
                .subscribe({
                    networkErrorLiveData.value = ScreenState.HideLoading
                }, {
                    networkErrorLiveData.value = ScreenState.HideLoading
                    networkState.handleError(it)
                })
        )
    }

    /** The category that the category screen shows, set by openCategory. */
    val openedCategory = MutableLiveData<ResourceCategoryDomainModel?>()

    /**
     * Picks the category with this id out of the stored categories; null while it is not stored.
     */
    fun openCategory(categoryId: Int) {
        openedCategory.value = resourceCategories.value?.firstOrNull { it.id == categoryId }
    }

    override fun onCleared() {
        disposables.clear()
    }
}
