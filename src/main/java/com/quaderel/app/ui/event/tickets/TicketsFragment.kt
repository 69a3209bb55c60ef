/*
 * Hosts a swipeable pager with two ticket tabs, event tickets and session tickets, and links the
 * activity's MeetingAppBar tab layout to it. Both child fragments receive this fragment's
 * arguments. The app bar is configured from the current navigation destination before the pager
 * gets its adapter.
 */
package com.quaderel.app.ui.event.tickets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import injection.inject
import pager.SessionPagerAdapter as TicketsPagerAdapter
import com.quaderel.app.ui.event.tickets.event.EventTicketsFragment
import com.quaderel.app.ui.event.tickets.session.SessionTicketsFragment
import com.quaderel.app.ui.widget.SwipeableViewPager
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.sephora.R
import appbar.toolbarConfig

class TicketsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_tickets, container, false)

    /**
     * This runs once the activity exists because it looks up main_toolbar in the activity's
     * layout; viewPager!! throws if the layout has no tickets_viewpager.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewPager = view?.findViewById<SwipeableViewPager>(R.id.tickets_viewpager)
        val adapter =
            TicketsPagerAdapter(childFragmentManager)
        adapter.addFragment(
            fragment = EventTicketsFragment().apply {
                // Each child gets the same arguments as this fragment, so both tabs see the same
                // navigation input.
                arguments = this@TicketsFragment.arguments
            },
            title = getString(R.string.tickets_event_tab_title)
        )
        adapter.addFragment(
            fragment = SessionTicketsFragment().apply {
                arguments = this@TicketsFragment.arguments
            },
            title = getString(R.string.tickets_session_tab_title)
        )
        // The app bar takes this screen's config (its tabs) once the screen is created.
        androidx.navigation.fragment.NavHostFragment.findNavController(this).currentDestination?.let { destination ->
            destination.toolbarConfig()?.let { activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setupWithConfig(it) }
        }
        // The adapter is set before setupWithViewPager, which fills the tab layout from the
        // adapter the pager already holds.
        viewPager!!.adapter = adapter
        activity
            ?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.tabLayout
            ?.setupWithViewPager(viewPager)
    }

    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }
}
