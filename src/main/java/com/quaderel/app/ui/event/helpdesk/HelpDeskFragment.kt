/*
 * Shows a list of help-desk users and opens an inbox message thread when one is tapped. The view
 * model's user list feeds the recycler adapter. A tap records the chosen person and passes their
 * id to the view model. The view model's events then drive navigation: FenneLixExists opens the
 * thread it carries, and Idle opens a conversation with the remembered person. Screen-time and
 * display analytics start on attach, keyed by the component id from the navigation arguments.
 */
package com.quaderel.app.ui.event.helpdesk

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.launchWithTracking as runWithViewTag
import com.quaderel.app.extension.handleNetworkState as showNetworkState
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R

import javax.inject.Inject

import analytics.AppAnalytics
import app.presentation.mapping.HelpDeskAdapter
import app.presentation.mapping.HelpDeskFragmentArgs
import app.presentation.mapping.HelpDeskEvent
import app.presentation.mapping.HelpDeskViewModel
import injection.FragmentInjector
import livedata.observe
import app.dashboard.event.EventViewModel
import app.network.ScreenState
import overlay.AnimatedProgressOverlay
import loading.ViewModelHolder
import viewmodel.ViewModelFactory

class HelpDeskFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val args by navArgs<HelpDeskFragmentArgs>()

    private val mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    /**
     * The observers are registered inside the lazy block, so they attach once, on first access.
     * That first access happens in onViewCreated, when ViewModelHolder reads messageEvents.
     */
    val helpDeskViewModel: HelpDeskViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[HelpDeskViewModel::class.java].apply {
            observe(networkState, this@HelpDeskFragment::updateNetworkState)
            observe(events, this@HelpDeskFragment::updateFragmentState)
            observe(users, this@HelpDeskFragment::onUsersUpdate)
        }
    }

    private val helpDeskRecyclerAdapter by lazy {
        HelpDeskAdapter(::onPersonClick)
    }

    /**
     * Set only by an allowed tap, so an Idle event that arrives before any tap does not navigate.
     */
    private var person: IPerson? = null

    override fun onAttach(context: Context) {
        // Injection runs first because viewModelFactory must be set before either lazy view model
        // is created.
        FragmentInjector.inject(this)
        ViewTag.HelpDeskViewTag.run {
            ScreenOnTimeTimer(this, args.component.id, null).start(this@HelpDeskFragment)
            AppAnalytics.logDisplayScreen(this, args.component.id)
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_helpdesk, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes this fragment, a progress overlay and the view model's messageEvents to
        // ViewModelHolder.
        ViewModelHolder(
            owner = this,
            progressIndicator = AnimatedProgressOverlay(this),
            screenState = helpDeskViewModel.messageEvents
        )

        requireView().findViewById<RecyclerView>(R.id.helpdesk_recycler_view).run {
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    // The !! throws if the divider drawable cannot be resolved.
                    setDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.item_space_divider_1dp)!!
                    )
                }
            )
            adapter = helpDeskRecyclerAdapter
        }
        // Loading starts only after the adapter is attached, so the first list that arrives is
        // shown.
        helpDeskViewModel.loadHelpDeskUsers()
    }

    private fun onPersonClick(person: IPerson) {
        // The callback tells whether the action may go on
        (activity as MainActivity).runWithViewTag(ViewTag.HelpDeskViewTag) { isAllowed ->
            if (isAllowed) {
                // The person is stored before the request so that the resulting event can use
                // their name and id.
                this.person = person
                helpDeskViewModel.getUserAsFenneLix(listOf(person.id))
            }
        }
    }

    private fun updateNetworkState(networkState: ScreenState) {
        showNetworkState(networkState)
    }

    private fun updateFragmentState(state: HelpDeskEvent) {
        when (state) {
            is HelpDeskEvent.FenneLixExists -> {
                // The title falls back in order: the thread's own name, then the user's full name
                // (for example "Ana" and "Silva" give "Ana Silva"), then the deleted-user string
                // when there is no user.
                val threadName = state.thread.name ?: state.thread.user?.let {
                    "${it.firstName} ${it.lastName}"
                } ?: getString(R.string.inbox_deleted_user)
                navigate(
                    HelpDeskFragmentDirections.actionHelpDeskFragmentToInboxMessagesFragment(
                        threadId = state.thread.id, threadName = threadName, selectedUserId = null
                    )
                )
            }
            is HelpDeskEvent.Idle -> person?.let {
                val threadName = "${it.firstName} ${it.lastName}"
                // The tapped person's id goes in as selectedUserId.
                navigate(
                    HelpDeskFragmentDirections.actionHelpDeskFragmentToInboxMessagesFragment(
                        threadId = -1, threadName = threadName, selectedUserId = it.id
                    )
                )
            }
        }
    }

    private fun onUsersUpdate(users: List<UserDomainModel>?) {
        // A null list is submitted as an empty one, so the adapter clears instead of keeping stale
        // rows.
        helpDeskRecyclerAdapter.submitList(users ?: listOf())
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
