package start

import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Store
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class EnterEventTest {

    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Suppress("UNCHECKED_CAST")
    @Test
    fun entersAJoinedEventFromMyEventsAndShowsItsComponentsInTheSideMenu() {
        FirstScreen.useServer(server.baseUrl())
        val login = FirstScreen.signIn("farid@example.com", "farid-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
        // Started keeping the controller: the join screen covers it and it resumes after.
        val controller = FirstScreen.launchController()
        val main = controller.get()
        FirstScreen.settle(main) { it.contains("Northern Tech Summit 2030") }
        FirstScreen.tap(main, "Northern Tech Summit 2030")
        FirstScreen.settle(main, 3_000) { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity ?: throw AssertionError("No event screen started")
        controller.pause().stop()
        val join = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        FirstScreen.settle(join) { it.contains("Join") }
        FirstScreen.tap(join, "Join")
        FirstScreen.settle(join, 15_000) { join.isFinishing }
        controller.restart().resume()
        // Entered: the side menu holds the event's title and its components, and the event's home (its info) opens.
        val menu = (main as com.quaderel.app.ui.main.MainActivity).navigationManager.sideNavigationManager
        // The server hides Banners (is_visible_in_app false): the menu lists the others alone.
        val visible = server.store.where("components", "event_id", "1").filter { it.get("is_visible_in_app").asBoolean }
        FirstScreen.settle(main, 15_000) { menu.adapter.itemCount == visible.size }
        val list = main.findViewById<android.view.ViewGroup>(com.quaderel.sephora.R.id.side_menu_components_list)
        val labels = (0 until menu.adapter.itemCount).map { menu.adapter.createViewHolder(list, 0).apply { menu.adapter.bindViewHolder(this, it) }.label.text.toString() }
        assertEquals(visible.map { Store.text(it, "label") }.sorted(), labels.sorted())
        assertFalse(labels.contains("Banners"))
        assertEquals("Northern Tech Summit 2030", main.findViewById<android.widget.TextView>(com.quaderel.sephora.R.id.side_menu_event_title).text.toString())
        FirstScreen.settle(main) { main.findViewById<android.widget.TextView>(com.quaderel.sephora.R.id.event_info_title_text_view)?.text == "Northern Tech Summit 2030" }
        assertEquals(com.quaderel.sephora.R.id.eventDashboardFragment, main.navController.currentDestination?.id)
        assertEquals("Northern Tech Summit 2030", main.findViewById<android.widget.TextView>(com.quaderel.sephora.R.id.event_info_title_text_view).text.toString())
    }

    /** The entered event's colours dress the app bar, the bottom bar and the side menu; the bars move between its screens. */
    @Test
    fun theEventsColoursShowAndTheBarsMoveBetweenItsScreens() {
        FirstScreen.useServer(server.baseUrl())
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030") as com.quaderel.app.ui.main.MainActivity
        val primary = android.graphics.Color.parseColor("#1E3A5F")
        fun background(id: Int) = (main.findViewById<android.view.View>(id).background as android.graphics.drawable.ColorDrawable).color
        assertEquals(primary, background(com.quaderel.sephora.R.id.main_toolbar))
        assertEquals(primary, background(com.quaderel.sephora.R.id.side_menu_header_background))
        assertEquals(primary, main.navigationManager.bottomNavigationManager._bottomNavigation.accentColor)
        // The side menu opens a component; the bottom bar's tabs open the inbox, then the event's home again.
        FirstScreen.tap(main, "Partners")
        FirstScreen.settle(main, 20_000) { it.contains("Radio Nord") }
        assertEquals(com.quaderel.sephora.R.id.partnersFragment, main.navController.currentDestination?.id)
        FirstScreen.tap(main, "Inbox")
        FirstScreen.settle(main) { main.navController.currentDestination?.id == com.quaderel.sephora.R.id.inboxFragment }
        assertEquals("Inbox", main.findViewById<android.widget.TextView>(com.quaderel.sephora.R.id.appbar_title).text.toString())
        // The first tab stays the selected one inside an event: it slides the side menu open, whose "About" is the event's home.
        FirstScreen.tap(main, "Menu")
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(main.window.decorView.width, main.window.decorView.height, android.graphics.Bitmap.Config.ARGB_8888))
        FirstScreen.settle(main) { main.window.decorView.draw(canvas); main.navigationManager.sideNavigationManager._slidingNavigation.isMenuOpened() }
        FirstScreen.tap(main, "About")
        FirstScreen.settle(main, 15_000) { it.contains("OSLO CONGRESS CENTRE") }
        assertEquals(com.quaderel.sephora.R.id.eventDashboardFragment, main.navController.currentDestination?.id)
    }
}
