package mapui

import android.graphics.Matrix
import android.util.DisplayMetrics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.agenda.EventsRepository
import app.drawing.OverlayShape
import app.exhibitor.model.ExhibitorDomainModel
import app.interactivemap.LoadInteractiveMapsDomainBody
import app.interactivemap.ObserveInteractiveMapsDomainBody
import app.network.NetworkErrorLiveData
import app.network.ScreenState
import com.quaderel.domain.component.model.ComponentDomainModel
import domain.event.EventIdDomainBody
import interactivemap.InitializeInteractiveMapShapesBody
import interactivemap.InteractiveMapUseCase
import interactivemaps.LoadInteractiveMapsUseCase
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import livedata.LiveEvent
import maps.InteractiveMapDomainModel
import schedulers.SchedulersFacade
import javax.inject.Inject

/**
 * View model of the interactive map: the maps of one component, the one shown, its figures in view
 * coordinates and the pan and zoom applied to them (matrix), and the selected location.
 */
class InteractiveMapViewModel @Inject constructor(
    private val _interactiveMapUseCase: InteractiveMapUseCase,
    private val _loadInteractiveMapsUseCase: LoadInteractiveMapsUseCase,
    private val _eventsRepository: EventsRepository,
    private val _schedulers: SchedulersFacade
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private var mapsDisposable: Disposable? = null
    private var component: ComponentDomainModel? = null

    /** The location whose figures are highlighted; it stays highlighted when the map is laid out again. */
    private var selectedLocationId: Int? = null

    val uiModels = LiveEvent<InteractiveMapUIModel>()

    /** Load errors, shown by the screen. */
    val networkStates = NetworkErrorLiveData()

    /** Loading and its end, which drive the progress overlay. */
    val networkErrorLiveData = MutableLiveData<ScreenState>()

    val interactiveMaps = MutableLiveData<List<InteractiveMapDomainModel>>()

    /** The names of the maps, for the map picker. */
    val names = MutableLiveData<List<String>>()

    val currentInteractiveMap = MutableLiveData<InteractiveMapDomainModel>()

    /** The figures of the current map, transformed by [matrix]. */
    val figures = MutableLiveData<List<OverlayShape>>()

    /** The pan and zoom of the map; each value emitted to [matrixSubject] is applied to the figures. */
    val matrix = Matrix()
    val matrixSubject: Subject<Matrix> = PublishSubject.create()

    /** A scroll stops when the outermost figures reach these lines, the middle of the view. */
    var topLimit = 0f
    var bottomLimit = 0f
    var leftLimit = 0f
    var rightLimit = 0f

    init {
        disposables.add(matrixSubject.subscribe { transform ->
            figures.value?.let { list ->
                list.forEach { it.applyMatrix(transform) }
                figures.value = list
            }
        })
    }

    /**
     * Observes the loaded maps of the component; an observation already running is kept unless
     * [forceReload]. [locationIdToSelect] picks the map holding it and highlights it.
     */
    fun loadInteractiveMap(component: ComponentDomainModel, forceReload: Boolean, locationIdToSelect: Int?) {
        this.component = component
        locationIdToSelect?.let { selectedLocationId = it }
        if (mapsDisposable != null && !forceReload) return
        mapsDisposable?.let { disposables.remove(it) }
        mapsDisposable = _interactiveMapUseCase.observeInteractiveMaps(ObserveInteractiveMapsDomainBody(component.id))
            .subscribe({ onMaps(it) }, { networkStates.handleError(it) })
            .also { disposables.add(it) }
    }

    /** Fetches the maps of the component; they reach the screen through loadInteractiveMap's observation. */
    fun loadData() {
        val component = component ?: return
        networkErrorLiveData.value = ScreenState.Loading
        disposables.add(
            _loadInteractiveMapsUseCase.execute(LoadInteractiveMapsDomainBody(component.eventId, component.id))
                .subscribe({
                    networkErrorLiveData.value = ScreenState.HideLoading
                }, {
                    networkErrorLiveData.value = ScreenState.HideLoading
                    networkStates.handleError(it)
                    // Without any map the placeholder shows, and a tap on it loads again.
                    if (interactiveMaps.value == null) names.value = emptyList()
                })
        )
    }

    /** The name the merged click handler uses for [loadData]. */
    fun refresh() = loadData()

    /** Shows the map holding the selected location, else the map shown before, else the first. */
    private fun onMaps(maps: List<InteractiveMapDomainModel>) {
        interactiveMaps.value = maps
        val current = maps.firstOrNull { map -> map.locations.any { it.id == selectedLocationId } }
            ?: maps.firstOrNull { it.id == currentInteractiveMap.value?.id }
            ?: maps.firstOrNull()
        names.value = maps.map { it.name }
        current?.let { currentInteractiveMap.value = it }
    }

    fun selectedNameIndex(): Int? =
        interactiveMaps.value?.indexOfFirst { it.id == currentInteractiveMap.value?.id }?.takeIf { it >= 0 }

    /** The map picker chose the map at [index]; the sheet of the previous map closes. */
    fun selectMap(index: Int) {
        val map = interactiveMaps.value?.getOrNull(index) ?: return
        if (map.id == currentInteractiveMap.value?.id) return
        selectedLocationId = null
        uiModels.value = InteractiveMapUIModel.HideBottomSheet
        currentInteractiveMap.value = map
    }

    /**
     * Lays the figures of [interactiveMap] out for a view of this size, with no pan or zoom. A view
     * not laid out yet is sized later by MapLayoutListener.
     */
    fun updateMap(interactiveMap: InteractiveMapDomainModel, viewWidth: Int, viewHeight: Int, displayMetrics: DisplayMetrics) {
        if (viewWidth == 0 || viewHeight == 0) return
        topLimit = viewHeight / 2f
        bottomLimit = viewHeight / 2f
        leftLimit = viewWidth / 2f
        rightLimit = viewWidth / 2f
        val body = InitializeInteractiveMapShapesBody(
            interactiveMap.locations, interactiveMap.image, viewWidth, viewHeight, selectedLocationId, displayMetrics
        )
        disposables.add(
            _interactiveMapUseCase.initializeShapes(body).subscribe({ layout ->
                matrix.reset()
                figures.value = layout.shapes
                matrixSubject.onNext(matrix)
            }, { networkStates.handleError(it) })
        )
    }

    /** Scales the map by [factor] about the focus point. */
    fun zoom(focusX: Float, focusY: Float, factor: Float) {
        matrix.postScale(factor, factor, focusX, focusY)
        matrixSubject.onNext(matrix)
    }

    /** Highlights the figures of the tapped location and shows its sheet; a tap beside them clears the highlight. */
    fun onMapTap(x: Float, y: Float) {
        val list = figures.value ?: return
        val hit = list.firstOrNull { it.containsPoint(x, y) }
        list.forEach { it.highlighted = hit != null && it.groupId == hit.groupId }
        figures.value = list
        matrixSubject.onNext(matrix)
        selectedLocationId = hit?.groupId
        hit?.groupId?.let { selectFigure(it) }
    }

    /** Shows the sheet of the location [groupId] of the current map. */
    fun selectFigure(groupId: Int) {
        selectedLocationId = groupId
        currentInteractiveMap.value?.locations?.firstOrNull { it.id == groupId }?.let {
            uiModels.value = InteractiveMapUIModel.ShowBravanoBottomSheet(it)
        }
    }

    /** Switches to the map at [mapIndex] with the location [locationId] highlighted, and shows its sheet. */
    fun selectLocation(mapIndex: Int, locationId: Int) {
        val map = interactiveMaps.value?.getOrNull(mapIndex) ?: return
        selectedLocationId = locationId
        currentInteractiveMap.value = map
        map.locations.firstOrNull { it.id == locationId }?.let {
            uiModels.value = InteractiveMapUIModel.ShowBravanoBottomSheet(it)
        }
    }

    /**
     * An exhibitor of the sheet of the location [locationId] was tapped: its details open within
     * the event's exhibitor component that holds it.
     */
    fun onExhibitorSelected(exhibitor: ExhibitorDomainModel, locationId: Int) {
        val component = component ?: return
        selectedLocationId = locationId
        disposables.add(
            _eventsRepository.getComponents(EventIdDomainBody(component.eventId))
                .flatMapMaybe { components ->
                    Maybe.fromCallable<ComponentDomainModel> { components.firstOrNull { it.id == exhibitor.eventComponentId } }
                }
                .subscribeOn(_schedulers.subscribeScheduler())
                .observeOn(_schedulers.observeScheduler())
                .subscribe({ uiModels.value = InteractiveMapUIModel.ExhibitorClicked(it, exhibitor.id) },
                    { networkStates.handleError(it) })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /** What the screen is asked to do next, such as showing a component with a location (ActionDispatcher kind 3). */
    @JvmField
    val mapActions = MutableLiveData<interactivemap.InteractiveMapAction>()
}
