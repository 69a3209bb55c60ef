/*
 * Shows one exhibitor's details and sends the user on to its stand, contacts, attachments, tag
 * search or another exhibitor. onAttach injects dependencies and logs analytics, then
 * onActivityCreated reads the event colours from the activity-scoped EventViewModel, builds the
 * attachments adapter and asks ExhibitorDetailsViewModel to load the exhibitor. The view model's
 * three observers are registered lazily on its first access and feed updateFragmentState,
 * showError and showExhibitorInfo, which fills every section from the exhibitor. Clicks from the
 * adapters, the tag group and the locations dialog come back through the listener methods, and
 * most of them end in navigation.
 */
package com.quaderel.app.ui.event.bravano.details

import analytics.AppAnalytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaderel.app.NavGraphDirections
import app.network.ScreenState
import com.quaderel.app.extension.launchWithTracking as askPermissions
import com.quaderel.app.extension.loadImage
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearch
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.common.ITag
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.bravano.model.ExhibitorContactPersonDomainModel
import app.exhibitor.model.ExhibitorDomainModel
import app.exhibitor.model.ContactItem
import com.quaderel.domain.bravano.model.ExhibitorTagDomainModel
import com.quaderel.domain.interactivemaps.model.InteractiveMapLocationDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.Picasso
import contact.ExhibitorContactDirections
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_exhibitor_details.*
import livedata.observe
import app.dashboard.event.EventViewModel
import okhttp3.HttpUrl
import overlay.AnimatedProgressOverlay
import loading.ViewModelHolder as ProgressObserver
import util.downloadFile
import browser.BrowserUtils
import util.showMessageDialog
import viewmodel.ViewModelFactory
import views.hide
import views.show
import widgets.setTextOrHide

/**
 * The overrides near the end of the class are the callbacks of the two adapter listener
 * interfaces, so the adapters' clicks are handled here.
 */
class ExhibitorDetailsFragment :
    Fragment(),
    ContactPersonsAdapter.Listener,
    ExhibitorAttachmentsAdapter.Listener {

    /**
     * Assigned in onActivityCreated from mainViewModel before any exhibitor is shown;
     * showExhibitorInfo and both adapters read it, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _eventColors: EventColorsDomainModel

    /**
     * Created once in onActivityCreated and reused; each exhibitor emission only calls submitList
     * on it.
     */
    lateinit var _attachmentsAdapter: ExhibitorAttachmentsAdapter

    /**
     * Set by AndroidSupportInjection.inject in onAttach, so both lazy view models may only be
     * touched after attach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Already read in onAttach, so the navigation arguments must be present when the fragment
     * attaches.
     */
    val args by navArgs<ExhibitorDetailsFragmentArgs>()

    /**
     * The observers are registered on first access, which happens when the ProgressObserver is
     * built in onActivityCreated. That is after _eventColors and _attachmentsAdapter are set,
     * which showExhibitorInfo needs.
     */
    val exhibitorDetailsViewModel: ExhibitorDetailsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[ExhibitorDetailsViewModel::class.java].apply {
            observe(uiState, ::updateFragmentState)
            observe(networkErrorLiveData, ::updateNetworkState)
            observe(exhibitorLiveData, ::showExhibitorInfo)
        }
    }

    /**
     * Scoped to the activity, so it is shared with other screens of that activity; activity!!
     * throws if the fragment is detached.
     */
    val mainViewModel: EventViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_exhibitor_details, container, false)
    }

    /**
     * Handles the one-shot UI events from the view model: stand navigation, or a message dialog.
     */
    private fun updateFragmentState(state: ExhibitorDetailsUIModel) {
        when (state) {
            is ExhibitorDetailsUIModel.NavigateToStand -> {
                val component = state.component
                val location = state.location
                // Logs both the source ids (this component and exhibitor) and the target ids (map
                // component and location) of the jump.
                AppAnalytics._firebaseAnalytics.logEvent(
                    "navigate_from_exhibitor_to_stand",
                    Bundle().apply {
                        putInt("component_id", args.component.id)
                        putInt("exhibitor_id", args.exhibitorId)
                        putInt("interactive_map_component_id", component.id)
                        putInt("interactive_map_location_id", location.id)
                    }
                )
                val deepLink = HttpUrl.Builder()
                    .scheme("https")
                    .host("eventhub.example")
                    .addEncodedPathSegment("app")
                    .addEncodedPathSegment("APP_ID")
                    .addEncodedPathSegment("event")
                    .addEncodedPathSegment(component.eventId.toString())
                    .addEncodedPathSegment("component")
                    .addEncodedPathSegment(component.id.toString())
                    .addEncodedPathSegment("interactive_map_component")
                    .addEncodedPathSegment(location.mapId.toString())
                    .addEncodedPathSegment("locations")
                    .addEncodedPathSegment(location.id.toString())
                    .build()
                    .toString()

                // Keep only the path segments after the host part, without the "event" marker
                val segments = deepLink.split("/")
                // Splitting on "/" gives "https:", "", the host, "app", "APP_ID", "event", then
                // the ids, so index 5 is the first "event". Skipping every "event" segment from
                // there leaves "12/component/34/interactive_map_component/56/locations/78".
                val trimmedDeepLink = StringBuffer()
                // Rejects a link with fewer than six parts, one that has nothing after the host,
                // app and id segments.
                if (segments.size < 6) {
                    throw IllegalStateException("Invalid deep link!")
                }
                for (i in 5 until segments.size) {
                    if (segments[i] != "event") {
                        trimmedDeepLink.append(segments[i])
                        if (i < segments.lastIndex) {
                            trimmedDeepLink.append("/")
                        }
                    }
                }
                // The trimmed path travels together with the map component into the navigation
                // directions.
                navigate(ExhibitorDeepLinkDirections(component, trimmedDeepLink.toString()))
            }
            is ExhibitorDetailsUIModel.ShowMessage -> {
                // No dialog is shown while the fragment has no context.
                context?.run {
                    showMessageDialog(state.title, state.message)
                }
            }
        }
    }

    private fun updateNetworkState(networkUIModel: ScreenState) {
        showError(networkUIModel)
    }

    /**
     * Fills every section from one exhibitor emission. The !! throws on a null value, and
     * Color.parseColor throws IllegalArgumentException if an event colour string cannot be parsed.
     */
    private fun showExhibitorInfo(exhibitor: ExhibitorDomainModel?) {
        exhibitor!!
        setToolbarTitle(exhibitor.name)

        val primaryColor = Color.parseColor(_eventColors.primaryColor)
        val buttonTextColor = Color.parseColor(_eventColors.secondaryColor)

        exhibitor_details_name_text_view.text = exhibitor.name
        exhibitor_details_subname_text_view.text = exhibitor.subname
        exhibitor_details_description_text_view.text = exhibitor.description
        // The contact and stand texts take the primary colour, and the website takes it as its
        // link colour.
        exhibitor_details_stands_text_view.setTextColor(primaryColor)
        exhibitor_details_website_text_view.setLinkTextColor(primaryColor)
        exhibitor_details_email_text_view.setTextColor(primaryColor)
        exhibitor_details_phone_text_view.setTextColor(primaryColor)
        exhibitor_details_watch_video_button.run {
            setBackgroundColor(primaryColor)
            setTextColor(buttonTextColor)
            iconTint = ColorStateList.valueOf(buttonTextColor)
        }

        // A null or empty video URL hides the button. Otherwise the click opens that URL in the
        // browser.
        exhibitor_details_watch_video_button.run {
            if (exhibitor.videoUrl.isNullOrEmpty()) {
                hide()
            } else {
                show()
                setOnClickListener { BrowserUtils.openUrl(context, exhibitor.videoUrl.orEmpty()) }
            }
        }

        // With no locations this branch does nothing, so the stands text and the navigate button
        // keep whatever visibility they already had.
        if (exhibitor.locations.isNotEmpty()) {
            exhibitor_details_stands_text_view.run {
                show()
                // Location names are joined with ", ", so locations "A1" and "B2" put "A1, B2"
                // into the format string.
                text = getString(R.string.bravano_stands_title)
                    .format(exhibitor.locations.joinToString { it.name })
            }
            exhibitor_details_navigate_to_stand_button.run {
                setTextColor(buttonTextColor)
                backgroundTintList = ColorStateList.valueOf(primaryColor)
                show()
                setOnClickListener {
                    // Two or more locations open the chooser sheet. Exactly one navigates straight
                    // to it through the view model.
                    if (exhibitor.locations.size > 1) {
                        showInteractiveMapLocationsDialog(exhibitor.locations)
                    } else {
                        onInteractiveMapLocationClick(exhibitor.locations.first())
                    }
                }
            }
        }

        // Only a null URL hides the call button. An empty string still shows it and would open an
        // empty URL.
        if (exhibitor.videoCallUrl != null) {
            exhibitor_details_video_call_button.run {
                clipToOutline = true
                imageTintList = ColorStateList.valueOf(primaryColor)
                setOnClickListener { BrowserUtils.openUrl(context, exhibitor.videoCallUrl.orEmpty()) }
            }
        } else {
            exhibitor_details_video_call_button.hide()
        }

        exhibitor_details_logo_image_view.run {
            clipToOutline = true
            // A missing logo attachment passes a null URL to loadImage, with the triangle
            // placeholder drawable supplied.
            val logoUrl = exhibitor.logo?.thumbnailUrl
            Picasso.get().loadImage(logoUrl, this, R.drawable.placeholder_photo_triangles)
        }

        // Contact details
        if (exhibitor.hideContactDetails && !mainViewModel.isLoggedIn()) {
            exhibitor_details_email_text_view.hide()
            exhibitor_details_email_title_text_view.hide()
            exhibitor_details_phone_text_view.hide()
            exhibitor_details_phone_title_text_view.hide()
        } else {
            exhibitor_details_email_text_view.run {
                // The title is then shown or hidden to match whatever visibility setTextOrHide
                // left on the value view.
                setTextOrHide(exhibitor.email)
                if (isGone) {
                    exhibitor_details_email_title_text_view.hide()
                } else {
                    exhibitor_details_email_title_text_view.show()
                    setOnClickListener {
                        // Opens a mail composer addressed to the exhibitor's email through a
                        // mailto URI.
                        context.startActivity(
                            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${exhibitor.email}"))
                        )
                    }
                }
            }
            exhibitor_details_phone_text_view.run {
                setTextOrHide(exhibitor.phone)
                if (isGone) {
                    exhibitor_details_phone_title_text_view.hide()
                } else {
                    exhibitor_details_phone_title_text_view.show()
                    setOnClickListener {
                        // Opens the dialer with the number prefilled. ACTION_DIAL does not place
                        // the call.
                        context.startActivity(
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel:${exhibitor.phone}"))
                        )
                    }
                }
            }
        }

        // The website is not covered by the login restriction above and is shown whenever
        // setTextOrHide keeps it visible.
        exhibitor_details_website_text_view.run {
            setTextOrHide(exhibitor.website)
            if (isGone) {
                exhibitor_details_website_title_text_view.hide()
            } else {
                exhibitor_details_website_title_text_view.show()
            }
        }

        // Must run after the email, phone and website blocks, since it reads the visibility they
        // set. The header hides only when all three titles are gone.
        if (exhibitor_details_email_title_text_view.isGone &&
            exhibitor_details_website_title_text_view.isGone &&
            exhibitor_details_phone_title_text_view.isGone
        ) {
            exhibitor_details_contact_details_header.hide()
        } else {
            exhibitor_details_contact_details_header.show()
        }

        // Contact persons
        val contactPersons = exhibitor.contactPersons!!
        if (contactPersons.isNotEmpty()) {
            exhibitor_details_contact_person_group.show()
            setupContactPersonsRecyclerView(contactPersons)
        } else {
            exhibitor_details_contact_person_group.hide()
        }

        // Social media
        if ((!exhibitor.hideSocialMedia || mainViewModel.isLoggedIn()) &&
            !(exhibitor.facebook.isNullOrEmpty() &&
                exhibitor.twitter.isNullOrEmpty() &&
                exhibitor.linkedin.isNullOrEmpty() &&
                exhibitor.youtube.isNullOrEmpty() &&
                exhibitor.instagram.isNullOrEmpty())
        ) {
            exhibitor_details_social_facebook_image_button.run {
                if (exhibitor.facebook.isNullOrEmpty()) {
                    hide()
                } else {
                    show()
                    setOnClickListener { BrowserUtils.openUrl(context, exhibitor.facebook.orEmpty()) }
                }
            }
            exhibitor_details_social_linkedin_image_button.run {
                if (exhibitor.linkedin.isNullOrEmpty()) {
                    hide()
                } else {
                    show()
                    setOnClickListener { BrowserUtils.openUrl(context, exhibitor.linkedin.orEmpty()) }
                }
            }
            exhibitor_details_social_twitter_image_button.run {
                if (exhibitor.twitter.isNullOrEmpty()) {
                    hide()
                } else {
                    show()
                    setOnClickListener { BrowserUtils.openUrl(context, exhibitor.twitter.orEmpty()) }
                }
            }
            exhibitor_details_social_youtube_image_button.run {
                if (exhibitor.youtube.isNullOrEmpty()) {
                    hide()
                } else {
                    show()
                    setOnClickListener { BrowserUtils.openUrl(context, exhibitor.youtube.orEmpty()) }
                }
            }
            exhibitor_details_social_instagram_image_button.run {
                if (exhibitor.instagram.isNullOrEmpty()) {
                    hide()
                } else {
                    show()
                    setOnClickListener { BrowserUtils.openUrl(context, exhibitor.instagram.orEmpty()) }
                }
            }
        } else {
            exhibitor_details_social_facebook_image_button.hide()
            exhibitor_details_social_linkedin_image_button.hide()
            exhibitor_details_social_twitter_image_button.hide()
            exhibitor_details_social_instagram_image_button.hide()
            exhibitor_details_social_youtube_image_button.hide()
        }

        // Runs after both branches above and hides the header only when all five buttons are gone.
        if (exhibitor_details_social_facebook_image_button.isGone &&
            exhibitor_details_social_linkedin_image_button.isGone &&
            exhibitor_details_social_twitter_image_button.isGone &&
            exhibitor_details_social_instagram_image_button.isGone &&
            exhibitor_details_social_youtube_image_button.isGone
        ) {
            exhibitor_details_social_media_header.hide()
        } else {
            exhibitor_details_social_media_header.show()
        }

        setupTags(exhibitor.tags)

        // Attachments
        val attachments = exhibitor.attachments
        // The list is submitted even when empty, so stale items from a previous exhibitor are
        // replaced before the section is hidden.
        _attachmentsAdapter.submitList(attachments)
        if (attachments.isEmpty()) {
            exhibitor_details_attachments_label.hide()
            exhibitor_details_attachments_recycler_view.hide()
        } else {
            exhibitor_details_attachments_label.show()
            exhibitor_details_attachments_recycler_view.show()
        }
    }

    /**
     * The layout manager refuses vertical scrolling, so the list does not scroll on its own inside
     * the screen.
     */
    private fun setupContactPersonsRecyclerView(contactPersons: List<ContactItem>) {
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!)
        }
        exhibitor_details_contact_persons_recycler_view.run {
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            addItemDecoration(divider)
            adapter = ContactPersonsAdapter(contactPersons, this@ExhibitorDetailsFragment, _eventColors)
        }
    }

    private fun setupTags(tags: List<ExhibitorTagDomainModel>) {
        // Each tag click goes to onTagClick.
        exhibitor_details_tag_group.setTags(tags, false, ::onTagClick)
    }

    /**
     * Opens exhibitor search within this component, prefilled with the tag name. Request code 425
     * is the one onActivityResult checks.
     */
    private fun onTagClick(tag: ITag) {
        val intent = Intent(context, SearchActivity::class.java)
        intent.putExtra(
            "EXTRA_SEARCH_CONFIG",
            SearchConfig.ExhibitorSearchConfig(args.component.id, tag.name)
        )
        startActivityForResult(intent, 425)
    }

    /**
     * The sheet reports the chosen location through onInteractiveMapLocationClick.
     * fragmentManager!! throws if the fragment is detached.
     */
    private fun showInteractiveMapLocationsDialog(locations: List<InteractiveMapLocationDomainModel>) {
        ExhibitorLocationsBottomSheetDialog(locations, ::onInteractiveMapLocationClick)
            .show(fragmentManager!!, "interactive_map_locations_dialog_fragment")
    }

    /**
     * Order matters here: the colours and the adapter must exist before the view model is first
     * touched and its observers start delivering the exhibitor.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws if the event view model has no colours yet.
        _eventColors = mainViewModel.getEventColors()!!

        setupSearch(SearchConfig.ExhibitorSearchConfig(args.component.id))

        // Setup attachments
        _attachmentsAdapter = ExhibitorAttachmentsAdapter(_eventColors, this)
        setupAttachmentsRecyclerView()

        // Setup view model
        ProgressObserver(
            this,
            AnimatedProgressOverlay(this),
            exhibitorDetailsViewModel.progressLiveData
        )
        // The result arrives asynchronously through exhibitorLiveData and the other observed
        // streams.
        exhibitorDetailsViewModel.retrieveExhibitor(
            eventId = args.component.eventId,
            exhibitorId = args.exhibitorId
        )
    }

    private fun setupAttachmentsRecyclerView() {
        // Same non-scrolling list and 1dp divider as the contact persons list, but with the
        // adapter that is kept in _attachmentsAdapter.
        exhibitor_details_attachments_recycler_view.run {
            // Attachments separator line
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!)
            }

            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            addItemDecoration(divider)
            adapter = _attachmentsAdapter
        }
    }

    /**
     * Injection runs before super.onAttach and before anything reads viewModelFactory.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)

        // Starts the on-screen time tracking with this fragment, tagged with the component id and
        // the exhibitor id as a string.
        ScreenOnTimeTimer(
            ViewTag.ExhibitorDetailsViewTag,
            args.component.id,
            args.exhibitorId.toString()
        ).start(this)
        // Logged on every attach, so reattaching the fragment logs the screen again.
        AppAnalytics._firebaseAnalytics.logEvent(
            "display_screen",
            Bundle().apply {
                putString("view_tag", ViewTag.ExhibitorDetailsViewTag.value)
                putInt("component_id", args.component.id)
                putString("item_id", args.exhibitorId.toString())
            }
        )

        super.onAttach(context)
    }

    /**
     * Handles only the tag search started with request code 425. Other results and cancellations
     * are ignored.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 425 && resultCode == Activity.RESULT_OK) {
            // The !! throws if an OK result carries no intent. A missing extra falls back to
            // exhibitor id 0.
            val exhibitorId = data!!.getIntExtra("SEARCH_RESULT_EXHIBITOR", 0)

            // Pops this details screen inclusively, so the found exhibitor replaces it and Back
            // does not return here.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.exhibitorDetailsFragment, true)
                .build()
            navigate(
                ExhibitorSearchResultDirections(exhibitorId, args.component),
                navOptions = navOptions
            )
        }
    }

    override fun onUserClick(user: UserDomainModel) {
        // Opens the user's profile by its uuid.
        navigate(NavGraphDirections.toUserDetails(user.uuid))
    }

    fun onInteractiveMapLocationClick(location: InteractiveMapLocationDomainModel) {
        // The view model answers with a NavigateToStand state, which updateFragmentState turns
        // into the deep link navigation.
        exhibitorDetailsViewModel.navigateToLocation(location)
    }

    override fun onAttachmentClick(model: AttachmentDomainModel) {
        // Nothing opens while the fragment has no context.
        context?.run {
            BrowserUtils.openUrl(this, model.url)
        }
    }

    override fun onAttachmentDownloadClick(model: AttachmentDomainModel) {
        context?.run {
            // Downloads the attachment under its title. This needs a context, so nothing happens
            // while detached.
            downloadFile(model.title, model.url)
        }
    }

    override fun onContactPersonClick(person: IPerson) {
        // Uses the currently loaded exhibitor's name. Before any exhibitor has loaded the click
        // does nothing.
        exhibitorDetailsViewModel.exhibitorLiveData.value?.run {
            navigate(ExhibitorContactDirections(person, name))
        }
    }

    /**
     * The cast throws if the host activity is not MainActivity. A refused permission request
     * leaves the call unjoined.
     */
    override fun startJitsiCall(contactUserUuid: String) {
        // With no current user, permissions are requested first. On acceptance the method runs
        // joinMeeting directly.
        if (exhibitorDetailsViewModel.getCurrentUser() != null) {
            exhibitorDetailsViewModel.joinMeeting(contactUserUuid)
        } else {
            (activity as MainActivity).askPermissions(ViewTag.ExhibitorDetailsViewTag) { allPermissionsAccepted ->
                if (allPermissionsAccepted) {
                    exhibitorDetailsViewModel.joinMeeting(contactUserUuid)
                }
            }
        }
    }

    companion object {

        @JvmField
        val defaultInt = 0

        /** The navigate-to-stand button: several locations open a chooser, exactly one navigates to it. */
        fun onInteractiveMapButtonClick(exhibitor: ExhibitorDomainModel, fragment: ExhibitorDetailsFragment, view: View?) {
            // Calling this with no locations throws NoSuchElementException from first().
            if (exhibitor.locations.size > 1) {
                fragment.showInteractiveMapLocationsDialog(exhibitor.locations)
            } else {
                fragment.onInteractiveMapLocationClick(exhibitor.locations.first())
            }
        }
    }
}

// The screen's names for the exhibitor's fields.
private val ExhibitorDomainModel.videoUrl get() = promotionVideoUrl
/**
 * An empty list leaves the stands text and the navigate button as they are. Two or more locations
 * switch the button to the chooser sheet.
 */
private val ExhibitorDomainModel.locations get() = interactiveMapLocations
private val ExhibitorDomainModel.logo get() = pictureAttachment
private val ExhibitorDomainModel.website get() = www
/**
 * The screen treats this list as required and fails on null.
 */
private val ExhibitorDomainModel.contactPersons get() = contactListItems
/** Contact details are shown to signed-in users only. */
private val ExhibitorDomainModel.hideContactDetails get() = forLoggedContact
/** Social media links are shown to signed-in users only. */
private val ExhibitorDomainModel.hideSocialMedia get() = forLoggedSocialMedia
/**
 * Each social link is tested with isNullOrEmpty, so null and empty strings both count as absent.
 */
private val ExhibitorDomainModel.facebook get() = facebookProfile
private val ExhibitorDomainModel.twitter get() = twitterProfile
private val ExhibitorDomainModel.linkedin get() = linkedProfile
private val ExhibitorDomainModel.youtube get() = youtubeProfile
private val ExhibitorDomainModel.instagram get() = instagramProfile
