/*
 * Shows one event's details. The event is looked up by the id in the navigation arguments, and the
 * info view model's event LiveData drives updateEvent, which fills in the texts, images, social
 * and website buttons and then requests the map. onAttach must inject first, because both lazily
 * built view models need the injected factory; the event view model is scoped to the activity and
 * the info view model to this fragment. The map callback reads the stored event, which updateEvent
 * sets before it asks for the map. When the info view model's left-event LiveData emits an id, the
 * fragment leaves the event in the activity's model and returns to the dashboard.
 */
package com.quaderel.app.ui.event.info

import actions.WebsiteClickListener
import analytics.AppAnalytics
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import app.dashboard.event.EventViewModel
import eventinfo.EventInfoFragmentArgs
import eventinfo.EventInfoViewModel
import eventinfo.FacebookClickListener
import eventinfo.HeaderLayoutListener
import eventinfo.ImageLoadCallback
import eventinfo.TwitterClickListener
import eventinfo.YoutubeClickListener
import injection.inject as injectFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_event_info.*
import kotlinx.android.synthetic.main.fragment_event_info.view.*
import listeners.InstagramClickListener
import listeners.LinkedInClickListener
import livedata.observe
import viewmodel.ViewModelFactory
import views.hide
import views.show

class EventInfoFragment : Fragment(), OnMapReadyCallback {

    //region Args - Factory - ViewModels
    private val navArgs by navArgs<EventInfoFragmentArgs>()

    /**
     * Filled by injectFragment in onAttach; it must be set before either lazy view model is first
     * read, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Built on first access, which also registers both observers through this fragment, so they
     * are in place before findEventById in onActivityCreated can emit.
     */
    private val eventInfoViewModel: EventInfoViewModel by lazy {
        ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(EventInfoViewModel::class.java).apply {
            this@EventInfoFragment.observe(eventLiveData, ::updateEvent)
            this@EventInfoFragment.observe(eventLeftLiveData, this@EventInfoFragment::returnToDashboard)
        }
    }
    /** The click handler (ClickRouter case 9) reads the view model through this. */
    val viewModel: EventInfoViewModel get() = eventInfoViewModel

    /**
     * Renames the generated getter to mainViewModelLazy so it does not clash on the JVM with the
     * explicit getMainViewModel function at the end of the class.
     */
    @get:JvmName("mainViewModelLazy")
    private val mainViewModel: EventViewModel by lazy {
        // Scoped to the activity, so every fragment of that activity gets the same instance;
        // activity!! throws if this is read while the fragment is detached.
        ViewModelProviders.of(
            activity!!,
            viewModelFactory
        ).get(EventViewModel::class.java)
    }
    //endregion

    //region State
    private lateinit var _event: EventDomainModel
    //endregion

    //region External Methods
    override fun onMapReady(googleMap: GoogleMap) {
        // updateEvent sets _event before it calls getMapAsync, so _event is initialized by the
        // time this callback runs.
        val location = LatLng(_event.latitude, _event.longitude)

        googleMap.setMapStyle(MapStyleOptions(getString(R.string.json_map_style)))
        googleMap.addMarker(
            MarkerOptions()
                .position(location)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_google_map_pin))
        )

        // moveCamera jumps straight to the marker at zoom 12 without animating.
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                location,
                12f
            )
        )
    }
    //endregion

    //region Lifecycle
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no event colors, the layout's own text and icon colors stay. Color.parseColor
        // throws if colors.primaryColor is not a parseable color string.
        mainViewModel.getEventColors()?.let { colors ->
            val color = Color.parseColor(colors.primaryColor)
            event_info_contact_with_organizer_text_view.setTextColor(color)
            event_info_location_text_view.setTextColor(color)
            // SRC_IN keeps the icon's shape and replaces its opaque pixels with the event color.
            event_info_location_icon_image_view.setColorFilter(
                color,
                PorterDuff.Mode.SRC_IN
            )
        }

        // The result comes back through eventLiveData to updateEvent, via the observer registered
        // when eventInfoViewModel was first built.
        eventInfoViewModel.findEventById(navArgs.data.eventId)
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach and before anything reads the lazy view models, which need
        // viewModelFactory.
        injectFragment()

        val viewTag: ViewTag = ViewTag.EventInfoViewTag
        ScreenOnTimeTimer(viewTag, navArgs.data.componentId, null).start(this)

        // Reports the screen display to Firebase Analytics
        val bundle = Bundle()
        bundle.putString("view_tag", viewTag.value)
        // component_id is added only when the component id is not null; otherwise the event
        // carries only view_tag.
        navArgs.data.componentId?.let { bundle.putInt("component_id", it) }
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(
        R.layout.fragment_event_info,
        container,
        false
    ).apply {


        // Listeners are set on the freshly inflated view through its synthetic accessors, because
        // the fragment has no view of its own until this method returns.
        event_info_leave_event_button.setOnClickListener {
            findNavController().navigate(EventInfoFragmentDirections.actionNavigateToExitEventDialog(navArgs.data.componentId))
        }

        event_info_back_to_dashboard_button.setOnClickListener {
            // popUpTo with inclusive removes eventDashboardFragment and everything above it from
            // the back stack, so pressing back from the dashboard does not return to this event.
            findNavController().navigate(R.id.dashboardActivity, null, navOptions {
                this.anim {

                }
                popUpTo(R.id.eventDashboardFragment) {
                    inclusive = true
                }
            })
        }
    }

  override fun onResume() {
      super.onResume()

      // Runs on every resume, so the app bar is collapsed again after the user returns from the
      // exit dialog or another screen; nothing happens if the activity or the toolbar is absent.
      activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.hideAppBarHeight()
  }
    //endregion

    //region Inner Methods
    /**
     * The event was left (ClickRouter case 9): its topic, live-update channel and work end, the stored
     * current event is cleared, and the dashboard opens as the back-to-dashboard button opens it.
     */
    private fun returnToDashboard(eventId: Int?) {
        // A null id returns at once, without leaving the event or navigating.
        mainViewModel.leaveEvent(eventId ?: return)
        // Navigation happens whether the guest event use case succeeds or fails; the subscription
        // is held in the view model's disposables.
        eventInfoViewModel.disposables.add(eventInfoViewModel.guestEventUseCase.execute().subscribe({ _ ->
            event_info_back_to_dashboard_button.performClick()
        }, { _ ->
            event_info_back_to_dashboard_button.performClick()
        }))
    }

    /**
     * Called for each value of eventLiveData, so it can run more than once; that is why every
     * optional element is explicitly shown or hidden rather than left as last set. A null event
     * throws at the !! assignment.
     */
    private fun updateEvent(event: EventDomainModel?) {
        //region Model
        _event = event!!
        //endregion

        //region Texts
        event_info_title_text_view.text = event.name
        event_info_date_text_view.text = event.date
        event_info_description_read_more_view.text = event.description
        // toUpperCase uses the device's default locale; a null location sets null text, which
        // clears the view.
        event_info_location_text_view.text = event.location?.toUpperCase()
        //endregion

        //region Logo
        event_info_logo_image_view.clipToOutline = true
        // clipToOutline above clips the logo to the view's outline shape.
        val logoUrl = event.logo?.url
        // NetworkPolicy.OFFLINE makes Picasso read only from its cache and not the network; an
        // empty or null URL leaves whatever image the view already shows.
        if (!logoUrl.isNullOrEmpty()) Picasso.get()
            .load(logoUrl)
            .placeholder(R.drawable.placeholder_photo_triangles)
            .networkPolicy(NetworkPolicy.OFFLINE)
            .into(event_info_logo_image_view, ImageLoadCallback(
                logoUrl,
                event_info_logo_image_view
            ))
        //endregion

        //region Header
        val imagePath = event.cover?.url
        // A missing cover shows the placeholder at once; otherwise loading is handed to a global
        // layout listener, which fires after the header view has been laid out and its size is
        // known.
        if (imagePath.isNullOrEmpty()) {
            event_info_header_image_view.setImageResource(R.drawable.placeholder_photo_triangles)
        } else {
            event_info_header_image_view.viewTreeObserver.addOnGlobalLayoutListener(
                HeaderLayoutListener(
                    event_info_header_image_view,
                    imagePath,
                    this@EventInfoFragment
                )
            )
        }
        //endregion

        //region Social
        //1. Facebook
        if (event.facebook.isNullOrEmpty()) {
            // Every social button follows the same rule: it is hidden when its link is null or
            // empty, and otherwise shown and given a listener built from the event.
            event_info_social_facebook_image_button.hide()
        } else {
            event_info_social_facebook_image_button.show()
            event_info_social_facebook_image_button.setOnClickListener(
                FacebookClickListener(
                    event,
                    event_info_social_facebook_image_button,
                    0
                )
            )
        }

        //2. Twitter
        if (event.twitter.isNullOrEmpty()) {
            event_info_social_twitter_image_button.hide()
        } else {
            event_info_social_twitter_image_button.show()
            event_info_social_twitter_image_button.setOnClickListener(
                TwitterClickListener(
                    event,
                    event_info_social_twitter_image_button,
                    0
                )
            )
        }

        //3. LinkedIn
        if (event.linkedIn.isNullOrEmpty()) {
            event_info_social_linkedin_image_button.hide()
        } else {
            event_info_social_linkedin_image_button.show()
            event_info_social_linkedin_image_button.setOnClickListener(
                LinkedInClickListener(
                    event,
                    event_info_social_linkedin_image_button,
                    8
                )
            )
        }

        //4. Instagram
        if (event.instagram.isNullOrEmpty()) {
            event_info_social_instagram_image_button.hide()
        } else {
            event_info_social_instagram_image_button.show()
            event_info_social_instagram_image_button.setOnClickListener(
                InstagramClickListener(
                    event,
                    event_info_social_instagram_image_button,
                    7
                )
            )
        }

        //5. Youtube
        if (event.youtube.isNullOrEmpty()) {
            event_info_social_youtube_image_button.hide()
        } else {
            event_info_social_youtube_image_button.show()
            event_info_social_youtube_image_button.setOnClickListener(
                YoutubeClickListener(
                    event_info_social_youtube_image_button,
                    event
                )
            )
        }
        //endregion

        //region WWW
        if (event.website.isNullOrEmpty()) event_info_www_button.hide()
        else {
            // Like the social buttons, the website button is shown again here, because an earlier
            // event may have hidden it.
            event_info_www_button.show()
            event_info_www_button.setOnClickListener(
                WebsiteClickListener(
                    event_info_www_button,
                    event,
                    4
                )
            )
        }
        //endregion

        //region Google Map
        childFragmentManager.fragments.let {
            (it.first() as SupportMapFragment).getMapAsync(this@EventInfoFragment)
        }
        //endregion
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
    //endregion

    /** The activity's event view model, as the merged click handler (SwitchClickListener case 9) reads it. */
    fun getMainViewModel(): EventViewModel = mainViewModel
}
