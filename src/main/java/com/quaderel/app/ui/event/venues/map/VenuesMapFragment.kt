/*
 * Shows a Google map and a list of the same venues, both fed by VenuesMapViewModel.venues.
 * showVenues sorts the list by distance and calls showMarkers, which keeps one marker per venue
 * id. The map arrives asynchronously, so whichever of onMapReady and showVenues runs second draws
 * the markers. The first list shown starts location updates, asking for permission if needed; each
 * fix is passed to the view model, and its reposted venues run showVenues again. onDestroyView
 * stops updates and resets all view-bound state, so a rebuilt view starts over.
 */
package com.quaderel.app.ui.event.venues.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.MultiCallback
import app.dispatch2.CallbackDispatcher2
import app.venues.VenuesAdapter
import app.venues.VenuesMapFragmentArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.quaderel.app.ui.event.venues.VenuesMapViewModel
import com.quaderel.domain.venues.model.VenueDomainModel
import com.quaderel.sephora.R
import injection.FragmentInjector
import livedata.observe
import venues.VenueItem
import viewmodel.ViewModelFactory
import javax.inject.Inject

/**
 * The venues of a category on a map, with their list below it, nearest to the user first once the
 * user's location is known (CallbackDispatcher2 case 18). A marker click selects its venue in the
 * list (MultiCallback onMarkerClick); a tap on a venue opens its details.
 */
class VenuesMapFragment : Fragment(), OnMapReadyCallback, LocationListener {

    /**
     * The request code must match the check in onRequestPermissionsResult. The other two values
     * ask the location manager for updates no more often than every 10 000 ms and 10 m.
     */
    companion object {
        const val LOCATION_PERMISSION_REQUEST_CODE = 1
        const val LOCATION_MIN_TIME_MS = 10_000L
        const val LOCATION_MIN_DISTANCE_M = 10f
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    val navArgs: VenuesMapFragmentArgs by navArgs()

    /**
     * The observer is added only here, when onCreate first reads this value, and not again for
     * each new view.
     */
    val venuesMapViewModel: VenuesMapViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[VenuesMapViewModel::class.java].apply {
            this@VenuesMapFragment.observe(venues, this@VenuesMapFragment::showVenues)
        }
    }

    /**
     * Replaced in each onViewCreated. showVenues writes to it only while a view exists.
     */
    lateinit var _venuesAdapter: VenuesAdapter

    /** The marker clicked last; its tag is its venue's id. */
    var selectedItem: Marker? = null

    /**
     * Null until onMapReady and again after onDestroyView; showMarkers does nothing while it is
     * null.
     */
    private var googleMap: GoogleMap? = null

    /** The venues' markers by venue id. */
    private val markers = mutableMapOf<Int, Marker>()

    /**
     * Set once the camera has moved, so that later reposts (for example after each location fix)
     * do not pull the camera back.
     */
    private var cameraPlaced = false

    /**
     * Makes the permission request or listener registration happen once per view, not on every
     * venues post.
     */
    private var locationUpdatesStarted = false

    override fun onAttach(context: Context) {
        // Must run before onCreate reads venuesMapViewModel, which needs viewModelFactory.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, and the view model ignores the call while it already
        // holds a subscription, so loading survives view rebuilds.
        venuesMapViewModel.loadVenues(navArgs.component.id, navArgs.venuesCategoryId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_venues_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _venuesAdapter = VenuesAdapter(::openVenueDetails)
        view.findViewById<RecyclerView>(R.id.venues_map_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = _venuesAdapter
        }
        (childFragmentManager.findFragmentById(R.id.venues_map_map_fragment) as SupportMapFragment).getMapAsync(this)
        // A view rebuilt on coming back shows the venues already loaded.
        venuesMapViewModel.venues.value?.let(::showVenues)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.setMapStyle(MapStyleOptions(getString(R.string.json_map_style)))
        map.setOnMarkerClickListener(MultiCallback(this, 19))
        // Draws markers for venues that arrived before the map; later venues come through
        // showVenues.
        venuesMapViewModel.venues.value?.let(::showMarkers)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        // These are reset together so the next view registers for updates again, places the camera
        // again and rebuilds every marker on its new map.
        locationUpdatesStarted = false
        googleMap = null
        markers.clear()
        selectedItem = null
        cameraPlaced = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The view check drops a result that arrives after the view is gone. A denial or an empty
        // result leaves locationUpdatesStarted true, so permission is not asked again for this
        // view.
        if (view != null && requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            requestLocationUpdates()
        }
    }

    override fun onLocationChanged(location: Location) {
        CallbackDispatcher2(venuesMapViewModel, 18).accept(location)
    }

    /**
     * Required by LocationListener; status and provider changes are ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    /** Lists the venues nearest first, the clicked marker's venue (else the one opened on) selected. */
    private fun showVenues(venues: List<VenueDomainModel>?) {
        // view == null covers calls between views, when _venuesAdapter and the map belong to a
        // destroyed view or are not yet set.
        if (venues == null || view == null) {
            return
        }
        // The clicked marker's tag takes precedence over the venue the screen was opened on. For
        // example, if the screen was opened on venue 7 and venue 3's marker was clicked last, item
        // 3 is shown selected.
        val selectedId = selectedItem?.tag as Int? ?: navArgs.venueId
        // sortedBy is stable, so venues with equal distance keep the view model's order.
        _venuesAdapter.currentItems = venues.sortedBy { it.distance }.map {
            if (it.id == selectedId) VenueItem.Selected(it) else VenueItem.Unselected(it)
        }
        showMarkers(venues)
        // The distances need the venues loaded first.
        startLocationUpdates()
    }

    /** One marker a venue, tagged with its id; the camera starts on the selected or first venue. */
    private fun showMarkers(venues: List<VenueDomainModel>) {
        val map = googleMap ?: return
        // Markers of venues missing from the new list are taken off the map, and the selection is
        // dropped if its marker goes.
        val ids = venues.map { it.id }.toSet()
        markers.keys.filter { it !in ids }.forEach { id ->
            if (selectedItem == markers[id]) selectedItem = null
            markers.remove(id)?.remove()
        }
        // Only venues without a marker get one, so a repost keeps existing markers where they are
        // even if a venue's coordinates changed.
        venues.filter { it.id !in markers }.forEach { venue ->
            markers[venue.id] = map.addMarker(
                MarkerOptions()
                    .position(LatLng(venue.latitude, venue.longitude))
                    .title(venue.name)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_google_map_pin))
            ).apply { tag = venue.id }
        }
        // Uses the unsorted list, so when navArgs.venueId is not among the venues the camera goes
        // to the view model's first venue, not the nearest one.
        val first = venues.firstOrNull { it.id == navArgs.venueId } ?: venues.firstOrNull()
        if (!cameraPlaced && first != null) {
            cameraPlaced = true
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(first.latitude, first.longitude), 12f))
        }
    }

    private fun startLocationUpdates() {
        if (locationUpdatesStarted) {
            return
        }
        // Set before the permission outcome is known, so a denial is not followed by another
        // request until a new view.
        locationUpdatesStarted = true
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocationUpdates()
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * Reached only after the permission check in startLocationUpdates or a granted permission
     * result.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // getBestProvider with enabledOnly true gives null when no provider is on; then nothing is
        // requested and there is no retry for this view.
        val provider = locationManager.getBestProvider(Criteria(), true) ?: return
        // A last known fix, if there is one, updates distances at once instead of waiting for the
        // first update.
        locationManager.getLastKnownLocation(provider)?.let(::onLocationChanged)
        locationManager.requestLocationUpdates(provider, LOCATION_MIN_TIME_MS, LOCATION_MIN_DISTANCE_M, this)
    }

    private fun openVenueDetails(venue: VenueDomainModel) {
        // Navigates by destination id with a hand-built bundle; "venue" must be the key the
        // details dialog's arguments read.
        findNavController().navigate(R.id.venueDetailsDialogFragment, Bundle().apply { putSerializable("venue", venue) })
    }
}
