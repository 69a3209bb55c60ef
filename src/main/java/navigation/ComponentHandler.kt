package navigation

import android.app.Activity
import android.os.Bundle
import com.quaderel.app.extension.findMainNavController
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.sephora.R
import storage.StorageRepository

/**
 * Where each event component and each bottom tab opens in the main navigation graph.
 */
object ComponentHandler {

    /** The destination of each component, by componentName. */
    @JvmField
    val map: Map<String, Int> = mapOf(
        "AgendaComponent" to R.id.agendaFragment,
        "PelraVanComponent" to R.id.pelraVanFragment,
        "BralaVoComponent" to R.id.bralaVoFragment,
        "ExhibitorComponent" to R.id.bravanoFragment,
        "PrivaRioComponent" to R.id.privaRioFragment,
        "AudioVisualComponent" to R.id.jalveTecFragment,
        "InteractiveMapComponent" to R.id.interactiveMapFragment,
        "NewsSocialMediaComponent" to R.id.socialMediaFragment,
        "PartnerComponent" to R.id.partnersFragment,
        "WwwResourcesComponent" to R.id.resourcesFragment,
        "VenueComponent" to R.id.venuesCategoriesFragment,
        "TreasureHuntComponent" to R.id.treasureHuntFragment,
        "GamificationComponent" to R.id.gamificationFragment,
        "AdminComponent" to R.id.adminPanelFragment,
        "EventInfoComponent" to R.id.eventDashboardFragment,
        "AttendeesComponent" to R.id.attendeesFragment,
        "SpeakerComponent" to R.id.speakersFragment,
        "HelpDeskComponent" to R.id.helpDeskFragment,
        "TaxiComponent" to R.id.taxiFragment,
        "SurveyQuizComponent" to R.id.quizFragment,
        "QrCodeComponent" to R.id.qrCodeFragment
    )

    /** The top-level destinations: the components' and the bottom tabs'. */
    @JvmField
    val set: Set<Int> = map.values.toSet() + setOf(
        R.id.inboxFragment,
        R.id.notificationsFragment,
        R.id.myProfileFragment
    )

    /**
     * Opens the component's destination with the component as its argument, and the [deepLink] that
     * points into it, if any, as its "deep_link". A component without a destination is not opened
     * and onStarted is not called.
     */
    @JvmStatic
    fun startComponent(activity: Activity, component: ComponentDomainModel, alias: String, deepLink: String? = null, onStarted: () -> Unit) {
        val destination = map[component.componentName] ?: return
        val arguments = Bundle().apply {
            putSerializable("component", component)
            putString("toolbar_title", alias)
            // The agenda's screens read the event and the component by id.
            putInt("event_id", component.eventId)
            putInt("component_id", component.id)
            deepLink?.let { putString("deep_link", it) }
        }
        activity.findMainNavController().navigate(destination, arguments)
        onStarted()
    }

    /**
     * Opens the destination of the bottom tab at position; tab 0 opens the event home inside an
     * event and the dashboard outside one.
     */
    @JvmStatic
    fun handleBottomMenuClick(activity: Activity, position: Int, storageRepository: StorageRepository, onStarted: () -> Unit) {
        val destination = when (position) {
            0 -> if (storageRepository.isInsideEvent()) R.id.eventDashboardFragment else R.id.dashboardFragment
            1 -> R.id.inboxFragment
            2 -> R.id.notificationsFragment
            3 -> R.id.myProfileFragment
            else -> return
        }
        onStarted()
        // The event's home (its info screen) shows the current event.
        activity.findMainNavController().navigate(destination, Bundle().apply { putInt("event_id", storageRepository.getCurrentEventId()) })
    }
}
