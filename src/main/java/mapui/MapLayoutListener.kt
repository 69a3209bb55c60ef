package mapui

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProviders
import com.quaderel.app.ui.event.interactivemap.InteractiveMapFragment
import maps.InteractiveMapDomainModel

/**
 * Lays [interactiveMap] out for the new map view once the view has its size, then stops
 * listening. [createdFor] is the map shown when the view was created: when another map has been
 * picked before the first layout, that one is laid out instead.
 */
class MapLayoutListener(
    private val view: View,
    private val fragment: InteractiveMapFragment,
    private val interactiveMap: InteractiveMapDomainModel,
    private val createdFor: InteractiveMapDomainModel
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.width == 0 || view.height == 0) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val viewModel = ViewModelProviders.of(fragment, fragment.viewModelFactory)[InteractiveMapViewModel::class.java]
        val current = viewModel.currentInteractiveMap.value
        val map = if (current == null || current.id == createdFor.id) interactiveMap else current
        viewModel.updateMap(
            interactiveMap = map,
            viewWidth = view.width,
            viewHeight = view.height,
            displayMetrics = view.resources.displayMetrics
        )
    }
}
