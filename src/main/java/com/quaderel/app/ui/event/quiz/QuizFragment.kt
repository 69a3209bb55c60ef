/*
 * Builds the two-tab quiz screen. A pager adapter on the child fragment manager holds the
 * uncompleted and completed quiz fragments. The activity's main toolbar shows the tabs and the
 * current destination's toolbar configuration.
 */
package com.quaderel.app.ui.event.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import appbar.toolbarConfig
import com.quaderel.app.ui.event.quiz.completed.CompletedQuizFragment
import com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment
import com.quaderel.app.ui.widget.SwipeableViewPager
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.sephora.R
import pager.SessionPagerAdapter as QuizPagerAdapter

/**
 * The quiz component's screen: the uncompleted (page UncompletedQuizFragment.PAGER_KEY) and the
 * completed quizzes, as tabs in the app bar. Both pages get this screen's arguments.
 */
class QuizFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_quiz, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val adapter = QuizPagerAdapter(childFragmentManager)
        // Both pages get the same Bundle object as this fragment, not a copy. The order of the
        // addFragment calls is the tab order, so uncompleted comes first.
        adapter.addFragment(UncompletedQuizFragment().apply { arguments = this@QuizFragment.arguments }, getString(R.string.quiz_uncompleted_tab_title))
        adapter.addFragment(CompletedQuizFragment().apply { arguments = this@QuizFragment.arguments }, getString(R.string.quiz_completed_tab_title))
        // The toolbar is configured only when the current destination yields a config and the
        // activity has a main_toolbar.
        NavHostFragment.findNavController(this).currentDestination?.toolbarConfig()?.let {
            activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setupWithConfig(it)
        }
        val viewPager = requireView().findViewById<SwipeableViewPager>(R.id.quiz_view_pager)
        viewPager.adapter = adapter
        // Tab titles come from the adapter, so the tab layout is bound only after the adapter is
        // set.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.tabLayout?.setupWithViewPager(viewPager)
    }
}
