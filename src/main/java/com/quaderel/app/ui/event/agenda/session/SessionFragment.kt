/*
 * Shows one agenda session as a pager with a description page and then a questions page, both
 * given this fragment's arguments, and ties the activity's app bar tabs to it. onActivityCreated
 * builds the pages, passes the destination's config to the app bar, sets the adapter and then
 * links the tabs; only its first call on an instance reads the deep link, which can open the
 * questions page.
 */
package com.quaderel.app.ui.event.agenda.session

import sessions.SessionFragmentArgs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorFragment
import com.quaderel.app.ui.widget.SwipeableViewPager
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.sephora.R
import appbar.toolbarConfig
import pager.SessionPagerAdapter

class SessionFragment : Fragment() {

    private val args: SessionFragmentArgs by navArgs()

    /**
     * Kept for the fragment instance, so a recreated view does not jump to the questions page
     * again; it is not saved in savedInstanceState, so a new instance starts false.
     */
    private var argumentsHandled: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_session, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val adapter = SessionPagerAdapter(childFragmentManager)

        val sessionDescriptionFragment = SessionDescriptionFragment()
        sessionDescriptionFragment.arguments = arguments
        adapter.addFragment(sessionDescriptionFragment, getString(R.string.agenda_description))

        val alreNorFragment = AlreNorFragment()
        alreNorFragment.arguments = arguments
        adapter.addFragment(alreNorFragment, getString(R.string.agenda_questions))

        // The app bar takes this screen's config (its tabs) once the screen is created.
        androidx.navigation.fragment.NavHostFragment.findNavController(this).currentDestination?.let { destination ->
            destination.toolbarConfig()?.let { activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setupWithConfig(it) }
        }
        view?.findViewById<SwipeableViewPager>(R.id.session_viewpager)!!.adapter = adapter
        // Tabs are built from the pager's adapter, so this must come after the adapter is set.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.tabLayout?.setupWithViewPager(
            view?.findViewById<ViewPager>(R.id.session_viewpager)
        )

        if (!argumentsHandled) {
            argumentsHandled = true
            val deeplink = args.deepLink
            if (deeplink != null) {
                // Deep links of the form ".../component/.../<numeric id>/questions" open the questions tab
                val deeplinkQueryParams = deeplink.split("/")
                // Example: "/component/3/8/42/questions" splits into ["", "component", "3", "8",
                // "42", "questions"], so indexes 1, 4 and 5 match; without the leading slash every
                // part shifts left by one and the check fails.
                val isQuestion =
                    deeplinkQueryParams.getOrNull(1) == "component" && deeplinkQueryParams.getOrNull(
                        4
                    )?.toLongOrNull() != null && deeplinkQueryParams.getOrNull(5) == "questions"
                if (isQuestion) {
                    // Index 1 is the second page added, the questions page.
                    view?.findViewById<SwipeableViewPager>(R.id.session_viewpager)!!
                        .setCurrentItem(1)
                }
            }
        }
    }

}
