package app.unavailability.usecase

import app.unavailability.model.AvailabilityModel
import java.util.Comparator

class UnavailabilityComparator : Comparator<AvailabilityModel> {

	/**
	 * Orders by sortKey ascending; if sortKey is nullable, null keys sort first.
	 */
	override fun compare(left: AvailabilityModel, right: AvailabilityModel): Int {
		return compareValues(left.sortKey, right.sortKey)
	}
}
