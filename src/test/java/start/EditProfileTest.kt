package start

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.work.impl.WorkManagerInitializer
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.Store
import stubs.server.StubServer

/** Edit profile, opened from the profile tab's settings. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        try {
            Robolectric.setupContentProvider(WorkManagerInitializer::class.java, "com.quaderel.sephora.workmanager-init")
        } catch (alreadyInitialized: IllegalStateException) {
        }
        server.start()
        FirstScreen.useServer(server.baseUrl())
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
    }

    @After
    fun stop() = server.stop()

    private fun shown(activity: Activity, id: Int): Boolean = activity.findViewById<View>(id)?.isShown == true

    @Test
    fun savesTheEditedProfileAndTheProfileShowsIt() {
        val activity = FirstScreen.launch()
        FirstScreen.settle(activity) { it.contains("My events") }
        FirstScreen.tap(activity, "Profile")
        FirstScreen.settle(activity) { it.contains("Nordlys AS") }
        activity.findViewById<View>(R.id.appbar_settings_button).performClick()
        FirstScreen.settle(activity) { shown(activity, R.id.edit_profile_button) }
        activity.findViewById<View>(R.id.edit_profile_button).performClick()
        val texts = FirstScreen.settle(activity) { it.contains("Nordlys AS") && shown(activity, R.id.edit_company_edit_text) }
        assertTrue("texts: $texts", texts.contains("Anna"))

        activity.findViewById<EditText>(R.id.edit_company_edit_text).setText("Tidewater Cosmetics")
        activity.findViewById<EditText>(R.id.edit_position_edit_text).setText("Chief Buyer")
        FirstScreen.tap(activity, "Save")
        FirstScreen.settle(activity) { shown(activity, R.id.log_out_button) }
        val anna = server.store.userByEmail("anna@example.com")
        assertEquals("Tidewater Cosmetics", Store.text(anna, "company"))
        assertEquals("Chief Buyer", Store.text(anna, "position"))
        assertEquals("Anna", Store.text(anna, "first_name"))

        activity.onBackPressed()
        val profile = FirstScreen.settle(activity) { it.contains("Tidewater Cosmetics") }
        assertTrue("texts: $profile", profile.contains("Tidewater Cosmetics"))
    }
}
