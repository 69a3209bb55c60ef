package venuemodel

import com.quaderel.domain.venues.model.VenuesCategoryDomainModel

/**
 * One venues category with the number of venues stored in it.
 */
data class CategoryWithCount(
    val category: VenuesCategoryDomainModel,
    @JvmField val count: Int
)
