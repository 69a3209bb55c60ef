/*
 * Sorts unavailabilities by start, earliest first. If start is nullable, compareValues ranks null
 * starts first.
 */
package app.unavailability.usecase

import availability.Unavailability as AvailabilityModel
import java.util.Comparator

class UnavailabilityComparator : Comparator<AvailabilityModel> {

	/**
	 * Orders by start ascending.
	 */
	override fun compare(left: AvailabilityModel, right: AvailabilityModel): Int {
		return compareValues(left.start, right.start)
	}
}
