package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.io.ByteArrayInputStream
import org.robolectric.Shadows
import android.view.View
import android.view.ViewGroup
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

    private fun openEditProfile(): Activity {
        val activity = FirstScreen.launch()
        FirstScreen.settle(activity) { it.contains("My events") }
        FirstScreen.tap(activity, "Profile")
        FirstScreen.settle(activity) { it.contains("Nordlys AS") }
        activity.findViewById<View>(R.id.appbar_settings_button).performClick()
        FirstScreen.settle(activity) { shown(activity, R.id.edit_profile_button) }
        activity.findViewById<View>(R.id.edit_profile_button).performClick()
        FirstScreen.settle(activity) { it.contains("Nordlys AS") && shown(activity, R.id.edit_company_edit_text) }
        return activity
    }

    @Test
    fun addsAnAvailableTagAndTheProfileShowsIt() {
        val activity = openEditProfile()
        val field = activity.findViewById<AutoCompleteTextView>(R.id.edit_tag_auto_complete)
        FirstScreen.settle(activity) { field.adapter?.count == 2 }
        field.requestFocus()
        field.setText("Hard")
        FirstScreen.settle(activity) { field.adapter.count == 1 }
        // The row's tap, as the drop-down hands it to the field's listener.
        field.onItemClickListener.onItemClick(null, null, 0, 0)
        val group = activity.findViewById<ViewGroup>(R.id.edit_tag_group)
        FirstScreen.settle(activity) { group.childCount == 1 && it.contains("Hardware") }
        FirstScreen.tap(activity, "Save")
        FirstScreen.settle(activity) { shown(activity, R.id.log_out_button) }
        val anna = server.store.userByEmail("anna@example.com")
        assertEquals("Hardware", Store.text(anna.getAsJsonArray("tags")[0].asJsonObject, "value"))
        activity.onBackPressed()
        val profile = FirstScreen.settle(activity) { it.contains("Hardware") }
        assertTrue("texts: $profile", profile.contains("Nordlys AS"))
    }

    @Test
    fun picksTheAvatarFromTheGallery() {
        val activity = openEditProfile() as FragmentActivity
        activity.findViewById<View>(R.id.edit_avatar_image_view).performClick()
        FirstScreen.settle(activity) { sheet(activity.supportFragmentManager)?.view != null }
        sheet(activity.supportFragmentManager)!!.view!!.findViewById<View>(R.id.gallery_text_view).performClick()
        val pick = Shadows.shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picture = Uri.parse("content://media/external/images/media/17")
        Shadows.shadowOf(activity.contentResolver).registerInputStream(picture, ByteArrayInputStream(ByteArray(1234) { it.toByte() }))
        Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        FirstScreen.settle(activity) { !shown(activity, R.id.edit_avatar_placeholder) }
        val avatar = server.store.userByEmail("anna@example.com").getAsJsonObject("picture")
        assertTrue("avatar: $avatar", avatar.getAsJsonObject("meta").get("size").asInt > 1234)
    }

    private fun sheet(manager: FragmentManager): Fragment? = manager.findFragmentByTag("add_photo_dialog_fragment")
        ?: manager.fragments.asSequence().mapNotNull { sheet(it.childFragmentManager) }.firstOrNull()
}
