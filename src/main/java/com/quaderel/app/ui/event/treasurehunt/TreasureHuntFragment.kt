package com.quaderel.app.ui.event.treasurehunt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.auth.ClickHandler
import app.ui.clicks.ClickRouter
import com.quaderel.sephora.R
import views.hide
import views.show

/**
 * The treasure hunt component: its scan button opens the QR reader for a treasure (ClickRouter
 * case 16), and the info panel is closed by its own button (ClickHandler case 14).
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
    }

    /**
     * Shows or hides the info panel over the screen.
     */
    fun setInfoVisible(visible: Boolean) {
        val info = view?.findViewById<View>(R.id.treasure_hunt_info_container) ?: return
        if (visible) info.show() else info.hide()
    }
}
