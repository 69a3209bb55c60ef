package start

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.quaderel.app.ui.event.privario.PrivaRioFragment
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** Anna's photo booth of Northern Tech Summit 2030, opened from the event's side menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class PhotoBoothTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        server.start()
        FirstScreen.useServer(server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        try {
            WorkManager.getInstance(app)
        } catch (e: IllegalStateException) {
            WorkManager.initialize(app, Configuration.Builder().build())
        }
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
    }

    @After
    fun stop() = server.stop()

    private fun grid(main: Activity): RecyclerView? = (main as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<PrivaRioFragment>().firstOrNull()
        ?.view?.findViewById(R.id.photo_booth_recycler_view)

    @Test
    fun theAddPhotoSheetsGalleryOptionStartsTheImagePicker() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030") as FragmentActivity
        FirstScreen.tap(main, "Photo booth")
        FirstScreen.settle(main, 15_000) { grid(main) != null }
        grid(main)!!.rootView.findViewById<android.view.View>(R.id.photo_booth_add_photo_fab).performClick()
        fun sheet() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstOrNull { it.tag == "add_photo_dialog_fragment" }?.view
        FirstScreen.settle(main, 15_000) { sheet() != null }
        sheet()!!.findViewById<android.view.View>(R.id.gallery_text_view).performClick()
        val request = org.robolectric.Shadows.shadowOf(main).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_CHOOSER, request.intent.action)
        val picker = request.intent.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_GET_CONTENT to "image/*", picker.action to picker.type)
    }
}
