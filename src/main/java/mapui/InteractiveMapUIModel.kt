package mapui

import com.quaderel.domain.component.model.ComponentDomainModel
import interactivemaps.InteractiveMapLocation

/** What the interactive map screen is told to do once. */
sealed class InteractiveMapUIModel {

    /** Slides up the sheet with the stand's name and exhibitors. */
    data class ShowBravanoBottomSheet(val location: InteractiveMapLocation) : InteractiveMapUIModel()

    /** Opens the details of the exhibitor, within the map's component. */
    data class ExhibitorClicked(val component: ComponentDomainModel, val exhibitorId: Int) : InteractiveMapUIModel()

    object HideBottomSheet : InteractiveMapUIModel()
}
