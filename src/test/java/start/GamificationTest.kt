/*
 * Drives the gamification flow against the server. Each case signs in first, then enters the event
 * through its side menu and opens Gamification. It decodes the QR image the dialog renders with
 * ZXing. It then feeds a code to the QR reader activity in place of a camera read and hands that
 * activity's result back to the main activity. The timer and friend fragments are found by
 * searching the child fragment managers of the activity's fragments, so each step waits with
 * settle until that fragment's view exists.
 */
package start

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.quaderel.app.ui.event.gamification.friend.GamificationFriendDialogFragment
import com.quaderel.app.ui.event.gamification.qr.GamificationQrDialogFragment
import com.quaderel.app.ui.event.gamification.timer.GamificationTimerFragment
import com.quaderel.app.ui.qrreader.QrReaderActivity
import com.quaderel.sephora.R
import github.nisrulz.qreader.QREader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.time.Duration

/** Anna's gamification of Northern Tech Summit 2030, opened from the event's side menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class GamificationTest {

    /**
     * JUnit makes a new test instance for every test method, so each case gets its own server,
     * which signIn starts and stop ends.
     */
    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    @After
    fun stop() = server.stop()

    /**
     * Searches only one level down, in the child managers of the activity's top fragments. A
     * matching fragment added straight to the activity, or nested deeper, is not found, and the
     * result is null.
     */
    private inline fun <reified T : Fragment> shown(main: Activity): T? = (main as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()

    /** Not yet checked in, Anna sees her own code at once; a scan starts the reader, then the timer and the person found. */
    @Test
    fun myQrShowsMyCodeAndAScanRunsTheTimerToThePersonFound() {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        FirstScreen.tap(main, "Gamification")
        fun qrImage() = shown<GamificationQrDialogFragment>(main)?.view?.findViewById<ImageView>(R.id.qr_gamification_image_view)?.drawable as? BitmapDrawable
        FirstScreen.settle(main, 15_000) { qrImage() != null }
        val bitmap = qrImage()!!.bitmap
        // ZXing's RGBLuminanceSource takes packed ARGB ints. The bitmap is copied into one array
        // with a stride equal to its width, so pixel (x, y) sits at y * width + x.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals("QR-USER-1", read.text)

        // The scanner starts the QR reader for the gamification's request; a read code opens the timer.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        main.findViewById<android.view.View>(R.id.gamification_scanner_button).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(24420, request.intent.getIntExtra("extra_qr_request_code", 0))
        val reader = Robolectric.buildActivity(QrReaderActivity::class.java, request.intent).setup().get()
        (QrReaderActivity::class.java.getDeclaredField("qrReader").apply { isAccessible = true }.get(reader) as QREader).detect("user/2")
        FirstScreen.settle(reader, 15_000) { reader.isFinishing }
        // The reader's result is delivered by hand. The reader activity was built on its own, so
        // its result reaches the main activity only through this receiveResult call with the
        // original request intent.
        shadowOf(main).receiveResult(request.intent, shadowOf(reader).resultCode, shadowOf(reader).resultIntent)
        FirstScreen.settle(main, 15_000) { shown<GamificationTimerFragment>(main)?.view != null }

        // As the timer runs, a window of its ticks takes the event's colour; the others stay grey.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // One second of looper time lets the timer advance before the colours are read. The check
        // accepts any 1 to 10 highlighted ticks out of 51, so the exact tick phase does not
        // matter, and every other tick must be the grey colour.
        val colors = shown<GamificationTimerFragment>(main)!!.tickViews.values.map { (it.background as ColorDrawable).color }
        val highlighted = colors.count { it == Color.parseColor("#1E3A5F") }
        assertTrue("ticks: $colors", highlighted in 1..10 && colors.count { it == main.getColor(R.color.gamification_tick_grey_color) } == 51 - highlighted)

        // Stopping the timer shows the person in the friend popup.
        main.findViewById<android.view.View>(R.id.gamification_timer_cancel_button).performClick()
        FirstScreen.settle(main, 15_000) { shown<GamificationFriendDialogFragment>(main)?.view != null }
    }
}
