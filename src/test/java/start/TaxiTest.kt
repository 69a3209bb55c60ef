package start

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** Anna's taxi orders of Mobile UX Workshop, opened from the event's side menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class TaxiTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    @After
    fun stop() = server.stop()

    /** The orders are listed, the cancelled one marked; Cancel on the open one cancels it on the server and marks it too. */
    @Test
    fun myOrdersAreListedAndAnOpenOneIsCancelled() {
        val main = FirstScreen.enterEventMenu("Mobile UX Workshop")
        FirstScreen.tap(main, "Taxi")
        val texts = FirstScreen.settle(main, 15_000) { it.contains("To: Oslo Airport") && it.contains("To: Central Station") }
        assertTrue("texts: $texts", texts.contains("From: Oslo Congress Centre") && texts.count { it == "Cancelled" } == 1)
        // The first row's Cancel is the open order's.
        FirstScreen.tap(main, "Cancel")
        fun canceled() = server.store.find("taxi_orders", "id", 2600).get("canceled").asBoolean
        val after = FirstScreen.settle(main, 15_000) { canceled() && it.count { t -> t == "Cancelled" } == 2 }
        assertTrue(canceled())
        assertEquals("texts: $after", 2, after.count { it == "Cancelled" })
    }

    /** A cancel that the server refuses (the order was cancelled elsewhere meanwhile) shows its message and leaves the row as it was. */
    @Test
    fun aCancelTheServerRefusesShowsItsMessageAndKeepsTheRow() {
        val main = FirstScreen.enterEventMenu("Mobile UX Workshop")
        FirstScreen.tap(main, "Taxi")
        FirstScreen.settle(main, 15_000) { it.contains("To: Oslo Airport") && it.count { t -> t == "Cancelled" } == 1 }
        server.store.find("taxi_orders", "id", 2600).addProperty("canceled", true)
        FirstScreen.tap(main, "Cancel")
        fun texts() = FirstScreen.visibleTexts(main.window.decorView) +
            (org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(FirstScreen::visibleTexts) ?: emptyList())
        FirstScreen.settle(main, 15_000) { texts().contains("The order is cancelled already") }
        assertEquals(1, FirstScreen.visibleTexts(main.window.decorView).count { it == "Cancelled" })
    }

    /** New taxi opens the order screen, which loads the component's destinations (MeetingApi has no call that places an order). */
    @Test
    fun aNewTaxiLoadsTheDestinations() {
        val main = FirstScreen.enterEventMenu("Mobile UX Workshop") as com.quaderel.app.ui.main.MainActivity
        FirstScreen.tap(main, "Taxi")
        FirstScreen.settle(main, 15_000) { it.contains("To: Oslo Airport") }
        main.findViewById<android.view.View>(com.quaderel.sephora.R.id.taxi_orders_new_taxi_button).performClick()
        fun order() = main.supportFragmentManager.findFragmentById(com.quaderel.sephora.R.id.main_nav_host_fragment)!!
            .childFragmentManager.fragments.firstOrNull() as? com.quaderel.app.ui.event.taxi.order.TaxiOrderFragment
        FirstScreen.settle(main, 15_000) { order()?.viewModel?.options?.value?.size == 2 }
        assertEquals(listOf("Oslo Airport", "Central Station"), order()!!.viewModel.options.value!!.map { it.name })
    }

    /** A row recycled from a cancelled order to an open one, or back, shows and cancels only the order it holds now. */
    @Test
    fun aRecycledRowShowsAndCancelsOnlyItsOwnOrder() {
        val cancelRequests = mutableListOf<Int>()
        val adapter = app.ui.adapter.TaxiOrderAdapter(object : app.ui.adapter.TaxiOrderAdapter.CancelListener {
            override fun onCancelRequested(item: orders.ListItemModel) { cancelRequests.add(item.id) }
        }, null)
        val to = com.quaderel.domain.taxi.model.TaxiDestination(1, "Oslo Airport", 0f, 0f)
        adapter.submitList(listOf(
            orders.ListItemModel(1, "2030-05-01T10:00:00Z", "Hall A", to, false),
            orders.ListItemModel(2, "2030-05-01T11:00:00Z", "Hall B", to, true)
        ))
        val parent = android.widget.FrameLayout(android.view.ContextThemeWrapper(
            org.robolectric.RuntimeEnvironment.getApplication(), com.quaderel.sephora.R.style.AppTheme))
        val holder = adapter.onCreateViewHolder(parent, 0)
        fun status() = holder.itemView.findViewById<android.widget.TextView>(com.quaderel.sephora.R.id.item_taxi_order_status_text_view).text.toString()
        fun tapCancel() = holder.itemView.findViewById<android.view.View>(com.quaderel.sephora.R.id.item_taxi_order_cancel_button).performClick()
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        tapCancel()
        assertEquals("the cancelled row's Cancel cancels nothing", emptyList<Int>(), cancelRequests)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("", status())
        tapCancel()
        assertEquals(listOf(1), cancelRequests)
    }
}
