/*
 * Defines the closed set of search targets a caller can hand to the search screen. Each case fixes
 * its requestCode through the superclass constructor, and the cases that need it also carry the
 * ids that narrow the search. Because the class is sealed, a `when` over it can cover every case
 * without an else branch.
 */
package com.quaderel.app.ui.global.search

import com.quaderel.app.ui.event.attendees.AttendeesSource
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import java.io.Serializable

/**
 * What SearchActivity searches, passed to it as the Serializable extra "EXTRA_SEARCH_CONFIG".
 * requestCode is the code the caller starts the search with and matches in onActivityResult.
 */
sealed class SearchConfig(val requestCode: Int) : Serializable {
    /**
     * This case and the next three all use 419, so a result's request code alone cannot tell them
     * apart; every later case has a code of its own.
     */
    data class SeeAllEventsSearchConfig(val orderBy: String?) : SearchConfig(419)
    object DashboardSearchConfig : SearchConfig(419)
    object EventsNearYouSearchConfig : SearchConfig(419)
    object MyEventsSearchConfig : SearchConfig(419)
    object FriendsSearchConfig : SearchConfig(423)
    data class ExhibitorSearchConfig(@JvmField val componentId: Int, val tagName: String? = null) : SearchConfig(425)
    object GeneralScheduleSearchConfig : SearchConfig(427)
    object MyScheduleSearchConfig : SearchConfig(429)
    data class JalveTecSearchConfig(@JvmField val componentId: Int, val eventColors: EventColorsDomainModel) : SearchConfig(431)
    data class JalveTecCategorySearchConfig(@JvmField val categoryId: Int) : SearchConfig(432)
    data class SpeakersSearchConfig(@JvmField val componentId: Int) : SearchConfig(433)
    data class VenuesSearchConfig(@JvmField val componentId: Int) : SearchConfig(434)
    /**
     * parentId and typeId default to 0 when not given, but isCategory has no default and must
     * always be passed.
     */
    data class ResourcesSearchConfig(
        @JvmField val componentId: Int,
        val isCategory: Boolean,
        @JvmField val parentId: Int = 0,
        @JvmField val typeId: Int = 0
    ) : SearchConfig(437)
    data class AttendeesSearchConfig(val source: AttendeesSource) : SearchConfig(438)
    data class InteractiveMapSearchConfig(@JvmField val componentId: Int) : SearchConfig(439)
    object TicketReservationSearchConfig : SearchConfig(440)
    data class UserCheckInSearchConfig(val source: CheckInUserSourceDomainModel) : SearchConfig(441)
    data class PartnersSearchConfig(@JvmField val componentId: Int) : SearchConfig(442)
    data class ComponentAttendeesSearchConfig(val eventId: Int, val componentId: Int) : SearchConfig(443)
}
