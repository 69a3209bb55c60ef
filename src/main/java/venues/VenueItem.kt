package venues

import com.quaderel.domain.venues.model.VenueDomainModel

/**
 * A row of the venues list on the map screen: the [venue], shown as selected when its marker was
 * clicked.
 */
sealed class VenueItem(val venue: VenueDomainModel) {

    class Selected(venue: VenueDomainModel) : VenueItem(venue)

    class Unselected(venue: VenueDomainModel) : VenueItem(venue)
}
