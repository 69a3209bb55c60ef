/*
 * Orders venues by name; compareValues puts a null name before any non-null one.
 */
package app.venues

import com.quaderel.domain.venues.model.VenueDomainModel
import java.util.Comparator

class VenueNameComparator : Comparator<VenueDomainModel> {

    override fun compare(lhs: VenueDomainModel, rhs: VenueDomainModel): Int {
        return compareValues(lhs.name, rhs.name)
    }

}
