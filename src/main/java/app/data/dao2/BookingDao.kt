/*
 * Two boolean checks, each taking one Int; the interface carries no query annotations.
 */
package app.data.dao2

interface BookingDao {
	fun isBookingActive(activeStatus: Int): Boolean

	fun hasBooking(count: Int): Boolean
}
