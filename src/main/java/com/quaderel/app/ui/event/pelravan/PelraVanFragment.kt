/*
 * Hosts the accepted list and, unless the session state is Error, the pending list in a swipeable
 * pager whose tabs live in the activity's toolbar. onAttach injects, starts the screen-time timer
 * and logs the screen. onActivityCreated builds the pager from the component in the navigation
 * arguments and may switch page from a deep link.
 */
package com.quaderel.app.ui.event.pelravan

import adapters.BusinessMatchingPagerAdapter
import analytics.AppAnalytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.pelravan.PelraVanFragmentArgs
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.SwipeableViewPager
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.sephora.R
import injection.FragmentInjector
import pelravan.PelraVanSessionState
import views.hide
import views.show

class PelraVanFragment : Fragment() {

    private val navArgs by navArgs<PelraVanFragmentArgs>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val component = navArgs.component
        setToolbarTitle(component.label)

        val pelraVanInfo = ComponentInfoModelMapper.getPelraVanComponentInfo(component)

        val viewPager = view?.findViewById<SwipeableViewPager>(R.id.business_matching_viewpager)
        // The accepted page is always page 0 and gets this fragment's own arguments. The pending
        // page at index 1, and the toolbar tabs bound to the pager, exist only when the component
        // info type is not Error. Otherwise the tab layout is hidden and the pager holds a single
        // page.
        val adapter = BusinessMatchingPagerAdapter(childFragmentManager).apply {
            val acceptedFragment = PelraVanAcceptedFragment().apply { arguments = this@PelraVanFragment.arguments }
            val acceptedTitle = getString(R.string.business_matching_accepted_uppercase)
            addFragment(acceptedFragment, acceptedTitle)
            if (pelraVanInfo.type != PelraVanSessionState.Error) {
                val pendingFragment = PelraVanPendingFragment().apply { arguments = this@PelraVanFragment.arguments }
                val pendingTitle = getString(R.string.business_matching_pending_uppercase)
                addFragment(pendingFragment, pendingTitle)

                (activity?.findViewById<MeetingAppBar>(R.id.main_toolbar))?.tabLayout?.setupWithViewPager(view?.findViewById(R.id.business_matching_viewpager))
                (activity?.findViewById<MeetingAppBar>(R.id.main_toolbar))?.tabLayout?.show()
            } else {
                (activity?.findViewById<MeetingAppBar>(R.id.main_toolbar))?.tabLayout?.hide()
            }
        }

        // The !! relies on onCreateView having inflated the layout, which happens before
        // onActivityCreated.
        viewPager!!.adapter = adapter

        // The fifth path segment picks the page. For example, "q/e/7/pv/pending" splits into five
        // parts, segments[4] is "pending", so page 1 is shown, while "accepted" selects page 0.
        // Shorter links or any other word leave the pager on its default page.
        navArgs.deepLink?.let { deepLink ->
            val segments: List<String?> = deepLink.split("/")
            val cardType = if (4 < segments.size) segments[4] else null

            if (cardType != null && cardType == "accepted") {
                view?.findViewById<SwipeableViewPager>(R.id.business_matching_viewpager)!!.setCurrentItem(0)
            } else {
                val cardTypePending = if (4 < segments.size) segments[4] else null
                if (cardTypePending != null && cardTypePending == "pending") {
                    view?.findViewById<SwipeableViewPager>(R.id.business_matching_viewpager)!!.setCurrentItem(1)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection, the ScreenOnTimeTimer bound to this fragment and the display log all run
        // before super.onAttach. navArgs can be read here because a fragment's arguments are set
        // before it attaches.
        FragmentInjector.inject(this)

        ScreenOnTimeTimer(ViewTag.PelraVanViewTag, navArgs.component.id, null).start(this)
        AppAnalytics.logDisplayScreen(ViewTag.PelraVanViewTag, navArgs.component.id)

        super.onAttach(context)
    }

    /**
     * The pager found in onActivityCreated comes from this layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_business_matching, container, false)
}
