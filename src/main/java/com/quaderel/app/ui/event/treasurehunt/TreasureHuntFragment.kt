package com.quaderel.app.ui.event.treasurehunt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.actions.UserProfileAction
import com.quaderel.app.extension.navigate
import com.quaderel.app.ui.main.MainActivity
import livedata.observe
import treasurehunt.TreasureHuntViewModel
import app.ui.auth.ClickHandler
import app.ui.clicks.ClickRouter
import com.quaderel.sephora.R
import views.hide
import views.show

/**
 * The treasure hunt component: its scan button opens the QR reader for a treasure (ClickRouter
 * case 16), and the info panel is closed by its own button (ClickHandler case 14). The progress
 * (treasures found of all, and the points found) and the leaderboard are loaded on opening and again
 * after each find.
 */
class TreasureHuntFragment : Fragment() {

    companion object {
        const val CLASS_INIT = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_treasure_hunt, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.treasure_hunt_scan_button).setOnClickListener(ClickRouter(this, 16))
        view.findViewById<View>(R.id.treasure_hunt_info_close_button).setOnClickListener(ClickHandler(this, 14))
        observe(viewModel.treasures) { treasures ->
            view.findViewById<TextView>(R.id.treasure_hunt_progress_text_view).text =
                getString(R.string.treasure_hunt_progress, treasures.count { it.scannedByMe }, treasures.size)
            view.findViewById<TextView>(R.id.treasure_hunt_points_text_view).text =
                getString(R.string.treasure_hunt_points, treasures.filter { it.scannedByMe }.sumOf { it.points })
        }
        // The leaderboard's rows open the user's profile.
        val leaderboard = app.treasurehunt.TreasureHuntLeaderboardAdapter { user -> navigate(UserProfileAction(user.id, null, false)) }
        view.findViewById<RecyclerView>(R.id.treasure_hunt_leaderboard_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = leaderboard
        }
        observe(viewModel.leaderboard) { leaderboard.entries = it }
        loadTreasures()
    }

    private val viewModel by lazy {
        ViewModelProviders.of(this, (requireActivity() as MainActivity).viewModelFactory)[TreasureHuntViewModel::class.java]
    }

    private fun loadTreasures() = viewModel.loadTreasures(requireArguments().getInt("event_id"), requireArguments().getInt("component_id"))

    /** The QR reader closes with RESULT_OK once the server has counted a found treasure. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 24421 && resultCode == Activity.RESULT_OK) loadTreasures()
    }

    /**
     * Shows or hides the info panel over the screen.
     */
    fun setInfoVisible(visible: Boolean) {
        val info = view?.findViewById<View>(R.id.treasure_hunt_info_container) ?: return
        if (visible) info.show() else info.hide()
    }
}
