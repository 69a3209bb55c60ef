package app.data.dao2

import android.content.Context
import banner.Banner

/**
 * TicketDao on the app's shared preferences: how often an event's banner was held back
 * (ShouldShowBannerUseCase counts up to its threshold), and the ids of the banners stored.
 */
class BannerTicketPreferences(context: Context) : TicketDao {

    private val preferences = context.getSharedPreferences("banner_tickets", Context.MODE_PRIVATE)

    override fun insertTicket(banner: Banner?): Boolean {
        if (banner == null) return false
        preferences.edit().putInt("ticket_${banner.id}", banner.id).apply()
        return true
    }

    override fun matchesPair(bannerId: Int, bannerSelected: Int): Boolean =
        bannerId == bannerSelected && findTicketId(bannerId) != null

    override fun countById(id: Int): Int = if (findTicketId(id) != null) 1 else 0

    override fun findTicketId(id: Int): Int? =
        if (preferences.contains("ticket_$id")) preferences.getInt("ticket_$id", id) else null

    override fun getShowCount(eventId: Int): Int = preferences.getInt("show_count_$eventId", 0)

    override fun setShowCount(eventId: Int, count: Int) {
        preferences.edit().putInt("show_count_$eventId", count).apply()
    }

    /** The id of the event's banner shown last, or null before any was shown. */
    override fun getShownBannerId(eventId: Int): Int? =
        if (preferences.contains("shown_$eventId")) preferences.getInt("shown_$eventId", 0) else null

    override fun setShownBanner(banner: Banner) {
        preferences.edit().putInt("shown_${banner.eventId}", banner.id).apply()
    }
}
