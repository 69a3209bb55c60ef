/*
 * Drives the photo booth's add-photo path into the camera screen under Robolectric. The camera
 * hands over the Photo held in Fotoapparat.picture. startCamera opens the booth, clicks its
 * add-photo button, picks the sheet's camera option and checks that the recorded request targets
 * CameraActivity. It then builds that activity itself from the same intent. One test leaves
 * through the exit button; the other captures a generated JPEG, accepts the crop and passes the
 * camera's result back to the main screen. It then waits for the server to store the uploaded
 * photo.
 */
package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quaderel.app.ui.camera.CameraActivity
import com.quaderel.app.ui.event.privario.PrivaRioFragment
import com.quaderel.sephora.R
import io.fotoapparat.Fotoapparat
import io.fotoapparat.result.Photo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.io.ByteArrayOutputStream

/** The camera screen as the photo booth starts it: the camera takes the picture the run hands it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class CameraTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
        // Camera permission is granted on the application before any camera screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun stop() {
        // picture is static and shared by all tests, so it is cleared so that a later test does
        // not get this run's photo.
        Fotoapparat.picture = null
        server.stop()
    }

    /** Opens the photo booth and picks its add-photo sheet's camera option: the camera screen starts for 8419. */
    private fun startCamera(main: FragmentActivity): Pair<Intent, CameraActivity> {
        FirstScreen.tap(main, "Photo booth")
        // The booth fragment sits in the child manager of a top-level fragment. It is looked up
        // again on each poll because it exists only after the tap has been processed.
        fun booth() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PrivaRioFragment>().firstOrNull()
        // The add-photo button lives in the booth's view, so the test waits until that view
        // exists.
        FirstScreen.settle(main, 15_000) { booth()?.view != null }
        booth()!!.view!!.findViewById<View>(R.id.photo_booth_add_photo_fab).performClick()
        fun sheet() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstOrNull { it.tag == "add_photo_dialog_fragment" }?.view
        FirstScreen.settle(main, 15_000) { sheet() != null }
        sheet()!!.findViewById<View>(R.id.camera_text_view).performClick()
        // Robolectric records an activity started for a result instead of running it; reading the
        // record removes it.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, request.intent.component!!.className)
        // The intent is returned as well, so the test can later route the camera's result back to
        // the main screen with it.
        return request.intent to Robolectric.buildActivity(CameraActivity::class.java, request.intent).setup().get()
    }

    @Test
    fun theExitButtonExitsWithNoPicture() {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030") as FragmentActivity
        val (_, camera) = startCamera(main)
        camera.findViewById<View>(R.id.camera_exit_button).performClick()
        assertTrue(camera.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).resultCode)
    }

    @Test
    fun aTakenPictureComesBackCroppedAndTheBoothUploadsIt() {
        // A 40×30 red bitmap is compressed as JPEG at quality 90 so that the capture has real
        // image bytes; Photo's 0 is its rotation in degrees.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        Fotoapparat.picture = Photo(jpeg, 0)
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030") as FragmentActivity
        val (intent, camera) = startCamera(main)
        camera.findViewById<View>(R.id.camera_capture_button).performClick()
        // The capture finishes later, so the test waits until the cropper is visible before
        // accepting.
        FirstScreen.settle(camera) { camera.findViewById<View>(R.id.image_cropper_container).visibility == View.VISIBLE }
        camera.findViewById<View>(R.id.image_cropper_accept_button).performClick()
        FirstScreen.settle(camera) { camera.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        // The main screen receives the camera's result code as if the activity had returned, with
        // an empty Intent as its data.
        shadowOf(main).receiveResult(intent, shadowOf(camera).resultCode, Intent())
        // The photos stored for that component whose user_id reads "1" as a string; they are read
        // anew on each poll.
        fun mine() = server.store.where("photos", "component_id", 2502).filter { it.get("user_id").asString == "1" }
        FirstScreen.settle(main, 15_000) { mine().size == 2 }
        // The newest photo's image must point at the newest attachment stored on the server.
        assertEquals(server.store.all("attachments").last().get("id"), mine().last().getAsJsonObject("image").get("id"))
    }
}
