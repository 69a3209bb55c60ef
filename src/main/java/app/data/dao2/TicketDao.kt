/*
 * Inserts banners, reads and writes a show count and a shown banner id per event, and looks
 * tickets up by id.
 */
package app.data.dao2

import banner.Banner

interface TicketDao {
	fun insertTicket(banner: Banner?): Boolean

	fun matchesPair(bannerId: Int, bannerSelected: Int): Boolean

	fun countById(id: Int): Int

	fun findTicketId(id: Int): Int?

	fun getShowCount(eventId: Int): Int

	fun setShowCount(eventId: Int, count: Int)

	fun getShownBannerId(eventId: Int): Int?

	fun setShownBanner(banner: Banner)
}
