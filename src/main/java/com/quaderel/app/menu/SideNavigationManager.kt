package com.quaderel.app.menu

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.BoundClickListener
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import slidingmenu.SlidingMenu

/**
 * The side menu of the main screen: the event header, the sign-in button and the event's
 * components. It lives in the activity's SlidingMenu (R.id.sliding_menu_root_layout).
 */
class SideNavigationManager {

    lateinit var _activity: MainActivity

    lateinit var _slidingNavigation: SlidingMenu

    lateinit var adapter: SideMenuAdapter

    /** The component last selected in the menu. */
    var component: ComponentDomainModel? = null

    var onSignInClicked: () -> Unit = {}

    /** What the sign-in button runs (DispatchingClickListener case 0): the one MainActivity sets. */
    val callback: (() -> Unit)? get() = onSignInClicked

    private var components: List<ComponentDomainModel> = emptyList()

    private var user: UserDomainModel? = null

    fun initialize(
        activity: MainActivity,
        onComponentSelected: (ComponentDomainModel, String) -> Unit,
        savedInstanceState: Bundle?
    ) {
        _activity = activity
        _slidingNavigation = activity.findViewById(R.id.sliding_menu_root_layout)
        adapter = SideMenuAdapter(onComponentSelected)
        activity.findViewById<RecyclerView>(R.id.side_menu_components_list)?.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = adapter
        }
        activity.findViewById<View>(R.id.side_menu_sign_in_button)?.setOnClickListener { callback?.invoke() }
        // The menu starts closed, also after a configuration change.
        _slidingNavigation.closeMenu(false)
    }

    fun close() {
        _slidingNavigation.closeMenu(true)
    }

    fun toggle() {
        if (_slidingNavigation.isMenuOpened()) _slidingNavigation.closeMenu(true)
        else _slidingNavigation.openMenu(true)
    }

    /** Hides the soft keyboard, so it does not cover the menu. */
    fun hide() {
        val inputMethodManager = _activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(_slidingNavigation.windowToken, 0)
    }

    fun selectComponent(id: Int) {
        component = components.firstOrNull { it.id == id }
        adapter.selectedId = id
    }

    fun setEvent(event: EventDomainModel) {
        _activity.findViewById<TextView>(R.id.side_menu_event_title)?.text = event.name
    }

    fun setComponents(newComponents: List<ComponentDomainModel>, colors: EventColorsDomainModel) {
        components = newComponents
        adapter.mainColor = Color.parseColor(colors.primaryColor)
        adapter.textColor = Color.parseColor(colors.textColor)
        // The menu lists the components visible in the app; the hidden ones stay on [components] for what uses their data.
        adapter.updateItems(newComponents.filter { it.isVisibleInApp })
    }

    fun setMyProfile(user: UserDomainModel) {
        this.user = user
        // The header's QR button shows the user's own code (BoundClickListener case 0).
        _activity.findViewById<View>(R.id.side_menu_qr_code_button)?.setOnClickListener(BoundClickListener(this, user, 0))
        setMyProfilePlaceholder()
    }

    /** The signed-out header: the sign-in button shows. */
    fun setPlaceholder() {
        _activity.findViewById<View>(R.id.side_menu_sign_in_button)?.visibility = View.VISIBLE
    }

    /** The signed-in header: the sign-in button hides. */
    fun setMyProfilePlaceholder() {
        _activity.findViewById<View>(R.id.side_menu_sign_in_button)?.visibility = View.GONE
    }

    fun setOnTicketClickListener(listener: () -> Unit) {
        _activity.findViewById<View>(R.id.side_menu_event_tickets_button)?.setOnClickListener { listener() }
    }

    /** Closes the menu; the side menu's buttons call it after opening their screen. */
    @JvmOverloads
    fun closeMenu(animate: Boolean = true) {
        _slidingNavigation.closeMenu(animate)
    }

    /** The menu's home entry (ClickDispatcher case 0): opens the event home and closes the menu. */
    fun moveToHomeFragment() {
        _activity.navigationManager.showEventHome()
        closeMenu()
    }
}
