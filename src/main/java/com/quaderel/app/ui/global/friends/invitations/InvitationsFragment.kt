/*
 * Shows the user's friend invitations in a list, with a placeholder when the list is empty, and
 * passes accept, cancel and profile taps from the adapter on to the invitations view model or to
 * navigation. Three view models are built lazily through the injected factory, and reading each
 * one for the first time registers its observers, so onActivityCreated reads them on purpose.
 * Results come back through those observers: list updates reach submitInvitations, state changes
 * drive snackbars and the swipe spinner, and connectivity and socket events start reloads. Two
 * flags shared by these callbacks stop connectivity changes from starting a second load.
 */
package com.quaderel.app.ui.global.friends.invitations

import invitations.InvitationsAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showError
import com.quaderel.app.extension.handleNetworkState
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import injection.FragmentInjector
import app.friends2.FriendInvitationListener
import app.friends.InvitationStatus
import app.friends2.FriendInvitationState
import app.friends2.FriendInvitationsViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_invitations.*
import livedata.observe
import loading.ViewModelHolder
import app.dashboard.event.EventViewModel
import navhelpers.NavigationHelpers as UserNavigation
import app.network.ScreenState
import overlay.AnimatedProgressOverlay
import app.component.events.ComponentEvent
import app.component.events.HomeViewModel
import viewmodel.ViewModelFactory
import views.hide
import views.show

class InvitationsFragment :
    BaseFragment(),
    FriendInvitationListener {

    companion object {
        @JvmField
        val REQUEST_CODE = 0
    }

    /**
     * Set once the first list has been delivered; after that, connectivity changes no longer
     * trigger a load.
     */
    private var hasLoadedInvitations = false
    /**
     * True while a connectivity-triggered load is in flight; cleared when a list arrives or an
     * ErrorState is received.
     */
    private var isRefreshing = false

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Fragment-scoped; its four observers are registered only when this property is first read.
     */
    private val _invitationsViewModel by lazy {
        ViewModelProviders.of(
            this, viewModelFactory
        ).get(FriendInvitationsViewModel::class.java).also { viewModel ->
            observe(viewModel.invitations, ::submitInvitations)
            observe(viewModel.invitationState, ::updateInvitationsFragmentState)
            observe(viewModel.acceptTrigger, ::updateNetworkState)
            observe(viewModel.resourceProvider, ::onConnectionStatusChanged)
        }
    }
    /**
     * Scoped to the activity, so the instance is shared with the activity; activity!! throws if
     * the fragment is not attached.
     */
    private val _mainViewModel by lazy {
        ViewModelProviders.of(
            activity!!, viewModelFactory
        ).get(EventViewModel::class.java)
    }

    /**
     * Also activity-scoped; the socket-event observer exists only after this property has been
     * read at least once.
     */
    private val _pusherViewModel: HomeViewModel by lazy {
        ViewModelProviders.of(
            activity!!, viewModelFactory
        ).get(HomeViewModel::class.java).also {
            observe(it.componentEvents, ::updateInvitationsOnSocketMessage)
        }
    }

    private lateinit var _invitationsRecyclerAdapter: InvitationsAdapter

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so viewModelFactory is set before any lazy view
        // model can be built.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_invitations, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Passing cancelTrigger reads _invitationsViewModel, which creates it and registers its
        // observers at this point.
        ViewModelHolder(
            this,
            AnimatedProgressOverlay(this),
            _invitationsViewModel.cancelTrigger
        )

        val eventColors = _mainViewModel.getEventColors()

        invitations_recycler_view.layoutManager = LinearLayoutManager(
            context
        )
        // Disabled so the list scrolls with its parent layout instead of on its own.
        invitations_recycler_view.isNestedScrollingEnabled = false

        val itemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        val drawable = context!!.getDrawable(
            R.drawable.item_space_divider_1dp
        )!!
        itemDecoration.setDrawable(drawable)
        invitations_recycler_view.addItemDecoration(itemDecoration)
        // Built here, after the view exists; submitInvitations uses this lateinit field and would
        // throw if a list arrived earlier.
        _invitationsRecyclerAdapter = InvitationsAdapter(
            context!!,
            this,
            eventColors
        )
        invitations_recycler_view.adapter = _invitationsRecyclerAdapter
        invitations_swipe_container.setOnRefreshListener {
            // Pull-to-refresh passes true, while every other reload in this class passes false.
            _invitationsViewModel.acceptInvitation(true)
        }
        // Read only to force the lazy initialiser, so socket events start being observed.
        _pusherViewModel
    }

    override fun onAccept(user: UserDomainModel) {
        _invitationsViewModel.onAccept(user)
    }

    override fun onViewProfile(user: UserDomainModel) {
        val userId = user.id
        navigate(
            UserNavigation.userProfileDirections(userId, "extraUserIdKey", userId, null, false)
        )
    }

    override fun onCancel(user: UserDomainModel) {
        _invitationsViewModel.onCancel(user)
    }

    override fun onEmptyStateChanged() {
        return
    }

    private fun submitInvitations(invitations: List<InvitationStatus>?) {
        hasLoadedInvitations = true
        isRefreshing = false

        _invitationsRecyclerAdapter.itemList = invitations!!

        // An empty list shows the placeholder and hides the recycler; a non-empty one does the
        // reverse.
        if (invitations.isEmpty()) {
            invitations_placeholder_container.show()
            invitations_recycler_view.hide()
        } else {
            invitations_placeholder_container.hide()
            invitations_recycler_view.show()
        }
    }

    private fun updateInvitationsFragmentState(state: FriendInvitationState?) {
        when (state) {
            is FriendInvitationState.AcceptedState -> {
                showSnackbarWithDefaults(
                    getString(R.string.invitation_accepted),
                    R.color.snackbar_green_background_color
                )
            }
            is FriendInvitationState.CancelledState -> {
                showSnackbarWithDefaults(
                    getString(R.string.invitation_cancelled),
                    R.color.snackbar_green_background_color
                )
            }
            is FriendInvitationState.LoadingState -> {
                // LoadingState is where the swipe spinner stops and the refreshed message is
                // shown.
                invitations_swipe_container.isRefreshing = false

                showSnackbarWithDefaults(
                    resources.getString(R.string.connection_refreshed_successfully),
                    R.color.snackbar_green_background_color
                )
            }
            is FriendInvitationState.ErrorState -> {
                // Clearing the flag lets a later connectivity update try the load again after a
                // failure.
                isRefreshing = false

                invitations_swipe_container.isRefreshing = false
            }
            null -> {}
        }
    }

    private fun updateNetworkState(state: ScreenState?) {
        handleNetworkState(state)
    }

    private fun onConnectionStatusChanged(isConnected: Boolean?) {
        // Loads only when connected, nothing has loaded yet and no load is running; for example,
        // two true updates before a list arrives start one load, because the first sets
        // isRefreshing.
        if (isConnected!! && !hasLoadedInvitations && !isRefreshing) {
            isRefreshing = true
            _invitationsViewModel.acceptInvitation(false)
        }
    }

    private fun updateInvitationsOnSocketMessage(event: ComponentEvent?) {
        when (event) {
            is ComponentEvent.ResetEvent -> {
                _invitationsViewModel.acceptInvitation(false)
            }
            else -> {}
        }
    }

    /**
     * Listener callback that reloads through the same non-swipe path as connectivity and socket
     * events.
     */
    override fun refreshInvitations() {
        _invitationsViewModel.acceptInvitation(false)
    }

    /** The invitations view model, for the pull-to-refresh callback. */
    val viewModel: FriendInvitationsViewModel get() = _invitationsViewModel
}
