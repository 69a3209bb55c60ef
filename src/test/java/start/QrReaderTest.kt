package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.quaderel.app.ui.qrreader.QrReaderActivity
import github.nisrulz.qreader.QREader
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Store
import stubs.server.StubServer

/** The QR reader, started inside Northern Tech Summit 2030 as each of its callers starts it, acting on the code the camera sees. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class QrReaderTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    @After
    fun stop() = server.stop()

    /** Starts the reader with the caller's request code (as ClickRouter case 16 and the others do) and shows it the code. */
    private fun scan(main: Activity, requestCode: Int, code: String): QrReaderActivity {
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(main, QrReaderActivity::class.java).putExtra("extra_qr_request_code", requestCode)
        val reader = Robolectric.buildActivity(QrReaderActivity::class.java, intent).setup().get()
        val qrReader = QrReaderActivity::class.java.getDeclaredField("qrReader").apply { isAccessible = true }.get(reader) as QREader
        qrReader.detect(code)
        return reader
    }

    @Test
    fun aTreasureHuntCodeIsCountedByTheServerAndClosesTheReader() {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        val reader = scan(main, 24421, "treasure-fountain")
        FirstScreen.settle(reader, 15_000) { reader.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(reader).resultCode)
        assertTrue(server.store.where("treasure_scans", "treasure_id", 2500).any { Store.text(it, "user_id") == "1" })
    }

    /** A code that is no treasure is refused in place; another caller gets the code back as read. */
    @Test
    fun eachCallerGetsTheCodeAsItsRequestImplies() {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        val treasure = scan(main, 24421, "no-such-treasure")
        val texts = FirstScreen.settle(treasure, 15_000) { it.contains("Invalid QR code") }
        assertTrue("texts: $texts", texts.contains("Invalid QR code"))
        assertFalse(treasure.isFinishing)
        assertTrue(server.store.all("treasure_scans").isEmpty())

        val gamification = scan(main, 24420, "user/7")
        FirstScreen.settle(gamification, 15_000) { gamification.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(gamification).resultCode)
        assertEquals("user/7", shadowOf(gamification).resultIntent.getStringExtra("RQ_result"))
    }

    /** The dashboard's join-event scan (24423): an event's link in the code opens that event's join screen, whose Join joins it. */
    @Test
    fun anEventAccessCodeJoinsItsEvent() {
        val main = FirstScreen.launch()
        FirstScreen.settle(main) { it.contains("Retail Innovation Days") }
        main.findViewById<android.view.View>(R.id.dashboard_join_event_button).performClick()
        assertEquals(24423, shadowOf(main).nextStartedActivityForResult.requestCode)
        val reader = scan(main, 24423, "https://app.example.com/link/open/event/3")
        FirstScreen.settle(reader, 15_000) { reader.isFinishing }
        // The reader's start stays listed, and the latest start is read first: cleared, the wait below ends on the join screen's start.
        shadowOf(main).clearNextStartedActivities()
        shadowOf(main).receiveResult(Intent(main, QrReaderActivity::class.java), shadowOf(reader).resultCode, shadowOf(reader).resultIntent)
        FirstScreen.settle(main, 15_000) { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val join = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        FirstScreen.settle(join) { it.contains("Join") }
        FirstScreen.tap(join, "Join")
        val anna = server.store.find("users", "id", "1")
        FirstScreen.settle(join, 15_000) { Store.contains(anna.getAsJsonArray("event_ids"), com.google.gson.JsonPrimitive(3)) }
        assertTrue(Store.contains(anna.getAsJsonArray("event_ids"), com.google.gson.JsonPrimitive(3)))
    }

    /** The QR code component (24425), opened from the side menu: a code of the component shows its success dialog, another code the app's error. */
    @Test
    fun theQrCodeComponentSendsTheScannedCode() {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030") as com.quaderel.app.ui.main.MainActivity
        FirstScreen.tap(main, "QR codes")
        fun scanWithButton(code: String) {
            FirstScreen.settle(main) { main.findViewById<android.view.View>(R.id.qr_code_scan_button)?.isShown == true }
            main.findViewById<android.view.View>(R.id.qr_code_scan_button)!!.performClick()
            val request = shadowOf(main).nextStartedActivityForResult
            val reader = scan(main, request.requestCode, code)
            FirstScreen.settle(reader, 15_000) { reader.isFinishing }
            shadowOf(main).receiveResult(request.intent, shadowOf(reader).resultCode, shadowOf(reader).resultIntent)
        }
        // The screen says what the component does.
        val screen = FirstScreen.settle(main) { it.contains("Scan a QR code to join its group") }
        assertTrue("texts: $screen", screen.contains("Scan a QR code to join its group"))
        scanWithButton("no-such-code")
        FirstScreen.settle(main, 15_000) { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid QR code", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(server.store.all("qr_code_scans").isEmpty())
        scanWithButton("qr-vip-lounge")
        FirstScreen.settle(main, 15_000) { main.navController.currentDestination?.id == R.id.qrCodeUserGroupsSuccessDialog }
        val texts = FirstScreen.visibleTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue("texts: $texts", texts.contains("Welcome to the VIP lounge group"))
        assertEquals("1", Store.text(server.store.find("qr_code_scans", "qr_code_id", 3900), "user_id"))
    }
}
