/*
 * Shows the agenda screen in one of two modes, chosen by its navigation arguments. When opened
 * from a deep link, it reads a session id and a day from the link path and navigates on, removing
 * itself from the back stack. Otherwise it builds a two-page pager of schedule fragments and
 * connects the activity's shared MeetingAppBar tabs to that pager once its adapter is set.
 */
package com.quaderel.app.ui.event.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.quaderel.app.extension.navigate
import com.quaderel.app.ui.event.agenda.generalschedule.GeneralScheduleFragment
import com.quaderel.app.ui.event.agenda.myschedule.MyScheduleFragment
import com.quaderel.app.ui.widget.SwipeableViewPager
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.sephora.R
import appbar.toolbarConfig
import pager.SessionPagerAdapter as AgendaPagerAdapter
import agendanav.AgendaDirections
import agendanav.AgendaFragmentArgs

class AgendaFragment : Fragment() {

    private val args by navArgs<AgendaFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_agenda, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // In the deep-link branch no pager adapter is ever set, so if the path is null or either
        // segment does not parse as an integer, nothing further happens on this screen.
        if (args.fromDeepLink) {
            val deepLinkPath = args.deepLinkPath

            if (deepLinkPath != null) {
                // The ids are read from path segments 2 and 4.
                val sessionId = deepLinkPath.split("/").getOrNull(2)?.toIntOrNull()
                // Splitting "/e/12/s/3" gives ["", "e", "12", "s", "3"]: the leading slash yields
                // an empty first segment, index 2 is 12 and index 4 is 3.
                val day = deepLinkPath.split("/").getOrNull(4)?.toIntOrNull()
                if (sessionId != null && day != null) {
                    val actionAgenda = AgendaDirections(args.eventId, sessionId, day, null)
                    // Popping up to agendaFragment inclusively takes this screen off the back
                    // stack, so Back does not return to the adapter-less deep-link screen.
                    navigate(
                        actionAgenda,
                        navOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.agendaFragment, true)
                            .build()
                    )
                }
            }
        } else {
            val adapterPager = AgendaPagerAdapter(childFragmentManager)
            adapterPager.addFragment(
                GeneralScheduleFragment().apply {
                    // Both pages get this fragment's own argument bundle, so they read the same
                    // navigation arguments, including the event id.
                    arguments = this@AgendaFragment.arguments
                },
                this@AgendaFragment.getString(R.string.agenda_general_schedule)
            )
            adapterPager.addFragment(
                MyScheduleFragment().apply {
                    arguments = this@AgendaFragment.arguments
                },
                this@AgendaFragment.getString(R.string.agenda_my_schedule)
            )

            requireView().findViewById<SwipeableViewPager>(R.id.agenda_view_pager)
                .adapter = adapterPager

            // The app bar takes this screen's config (its tabs) once the screen is created.
            androidx.navigation.fragment.NavHostFragment.findNavController(this).currentDestination?.let { destination ->
                destination.toolbarConfig()?.let { activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setupWithConfig(it) }
            }
            // TabLayout.setupWithViewPager takes its tabs from the pager's current adapter, so
            // this must run after the adapter is assigned above.
            activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)
                ?.tabLayout
                ?.setupWithViewPager(view?.findViewById<ViewPager>(R.id.agenda_view_pager))
        }
    }

    override fun onPause() {
        // Sets the shared toolbar's elevation to 4 each time this screen pauses, before the
        // superclass call.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.elevation = 4f
        super.onPause()
    }
}
