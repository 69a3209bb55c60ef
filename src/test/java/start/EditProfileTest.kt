/*
 * Robolectric tests of the edit-profile screen against a StubServer, each starting signed in as
 * Anna. The @Before signIn starts the server, points FirstScreen at it and waits for the login
 * screen to finish. Each test then walks from the profile tab through its settings to the edit
 * screen, changes fields, and checks both the server's store through Store.text and what the
 * profile shows afterwards. openEditProfile repeats the walk the first test does inline, while
 * touch and sheet reach the tag drop-down and the photo sheet.
 */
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
import org.robolectric.Shadows.shadowOf
import android.widget.ListPopupWindow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ListView
import java.time.Duration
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

    /**
     * One server per test instance, started in signIn and ended in stop.
     */
    private val server = StubServer()

    @Before
    fun signIn() {
        // Any IllegalStateException from setting up the WorkManager initializer is swallowed, so
        // it cannot stop the sign-in that follows.
        try {
            Robolectric.setupContentProvider(WorkManagerInitializer::class.java, "com.quaderel.sephora.workmanager-init")
        } catch (alreadyInitialized: IllegalStateException) {
        }
        server.start()
        FirstScreen.useServer(server.baseUrl())
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        // The login screen finishing marks the sign-in as done; later steps assume a signed-in
        // app.
        FirstScreen.settle(login, 15_000) { login.isFinishing }
    }

    @After
    fun stop() = server.stop()

    /**
     * A missing view counts as not shown: a null from findViewById compares unequal to true.
     */
    private fun shown(activity: Activity, id: Int): Boolean = activity.findViewById<View>(id)?.isShown == true

    @Test
    fun savesTheEditedProfileAndTheProfileShowsIt() {
        val activity = FirstScreen.launch()
        // "My events" marks the signed-in dashboard as loaded before the Profile tab is tapped.
        FirstScreen.settle(activity) { it.contains("My events") }
        FirstScreen.tap(activity, "Profile")
        // "Nordlys AS" is Anna's company, so its showing marks the profile as loaded.
        FirstScreen.settle(activity) { it.contains("Nordlys AS") }
        activity.findViewById<View>(R.id.appbar_settings_button).performClick()
        FirstScreen.settle(activity) { shown(activity, R.id.edit_profile_button) }
        activity.findViewById<View>(R.id.edit_profile_button).performClick()
        // Both the company text and the field are required, since the company text already shows
        // on the profile itself.
        val texts = FirstScreen.settle(activity) { it.contains("Nordlys AS") && shown(activity, R.id.edit_company_edit_text) }
        assertTrue("texts: $texts", texts.contains("Anna"))

        activity.findViewById<EditText>(R.id.edit_company_edit_text).setText("Tidewater Cosmetics")
        activity.findViewById<EditText>(R.id.edit_position_edit_text).setText("Chief Buyer")
        FirstScreen.tap(activity, "Save")
        // Save counts as done once the log-out button shows again.
        FirstScreen.settle(activity) { shown(activity, R.id.log_out_button) }
        val anna = server.store.userByEmail("anna@example.com")
        assertEquals("Tidewater Cosmetics", Store.text(anna, "company"))
        assertEquals("Chief Buyer", Store.text(anna, "position"))
        // The untouched first name must still read "Anna" in the store after the save.
        assertEquals("Anna", Store.text(anna, "first_name"))

        // Going back returns to the profile, which must now show the new company.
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
        // Typing waits until the adapter holds the two available tags, or the drop-down would have
        // nothing to filter.
        FirstScreen.settle(activity) { field.adapter?.count == 2 }
        // The window manager makes a device's foreground window visible and focused; here the window stays hidden and
        // unfocused, and a field in a hidden window shows no drop-down, so a tap on its row reached no shown popup.
        val root = ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView, "getViewRootImpl")
        // Each private ViewRootImpl method is given one boolean, true, marking the window visible
        // and then focused.
        for (call in listOf("dispatchAppVisibility", "windowFocusChanged")) {
            ReflectionHelpers.callInstanceMethod<Any>(root, call, ClassParameter.from(Boolean::class.javaPrimitiveType!!, true))
        }
        field.requestFocus()
        // "Hard" is expected to filter the list to a single row.
        field.setText("Hard")
        // The field's private ListPopupWindow is read by reflection to reach the drop-down's list.
        val popup = ReflectionHelpers.getField<ListPopupWindow>(field, "mPopup")
        FirstScreen.settle(activity) { field.isPopupShowing && popup.listView?.childCount == 1 }
        assertTrue("drop-down shown: ${field.isPopupShowing}", popup.listView?.childCount == 1)
        // A real touch sequence, rather than a direct item click, makes the list's own touch
        // handling pick the row.
        touch(popup.listView!!, popup.listView!!.getChildAt(0))
        val group = activity.findViewById<ViewGroup>(R.id.edit_tag_group)
        // The pick shows as one child in the tag group with the text "Hardware".
        FirstScreen.settle(activity) { group.childCount == 1 && it.contains("Hardware") }
        FirstScreen.tap(activity, "Save")
        FirstScreen.settle(activity) { shown(activity, R.id.log_out_button) }
        val anna = server.store.userByEmail("anna@example.com")
        // The first entry of Anna's stored tags must hold the value "Hardware".
        assertEquals("Hardware", Store.text(anna.getAsJsonArray("tags")[0].asJsonObject, "value"))
        activity.onBackPressed()
        val profile = FirstScreen.settle(activity) { it.contains("Hardware") }
        assertTrue("texts: $profile", profile.contains("Nordlys AS"))
    }

    /** The typed tag is checked against the available ones: an unknown tag shows the field's error, a known one none. */
    @Test
    fun anUnknownTypedTagShowsTheFieldsError() {
        val activity = openEditProfile()
        val field = activity.findViewById<AutoCompleteTextView>(R.id.edit_tag_auto_complete)
        // The check needs the available tags loaded first, or no typed text could match.
        FirstScreen.settle(activity) { field.adapter?.count == 2 }
        field.setText("Wombat")
        FirstScreen.settle(activity) { field.error != null }
        assertEquals(activity.getString(R.string.error_tag), field.error?.toString())
        // Lower-case "hardware" clears the error, so the match against the available "Hardware"
        // ignores case.
        field.setText("hardware")
        FirstScreen.settle(activity) { field.error == null }
        assertEquals(null, field.error)
    }

    /** A finger's tap on [row] of [list]: down, up, then the list's pressed-state delay before its item click. */
    private fun touch(list: ListView, row: View) {
        // The row's left and top are relative to the list, so this centre is in the list's
        // coordinates, the ones its touch events use.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event comes 40 ms after the down, which makes a short tap.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x, y, 0))
        // Idling the main looper 500 ms lets the list's pressed-state delay pass, so its item
        // click runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun picksTheAvatarFromTheGallery() {
        // The cast gives access to supportFragmentManager, where the photo sheet is looked up.
        val activity = openEditProfile() as FragmentActivity
        activity.findViewById<View>(R.id.edit_avatar_image_view).performClick()
        FirstScreen.settle(activity) { sheet(activity.supportFragmentManager)?.view != null }
        sheet(activity.supportFragmentManager)!!.view!!.findViewById<View>(R.id.gallery_text_view).performClick()
        // The gallery choice starts an activity for result, and the shadow records it instead of
        // running it.
        val pick = Shadows.shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picture = Uri.parse("content://media/external/images/media/17")
        // The picture's URI serves 1234 bytes, the values 0 to 255 repeating.
        Shadows.shadowOf(activity.contentResolver).registerInputStream(picture, ByteArrayInputStream(ByteArray(1234) { it.toByte() }))
        // RESULT_OK with the URI comes back as a gallery pick would.
        Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        // The placeholder hiding marks the avatar as set.
        FirstScreen.settle(activity) { !shown(activity, R.id.edit_avatar_placeholder) }
        val avatar = server.store.userByEmail("anna@example.com").getAsJsonObject("picture")
        // The check passes only when the stored size is greater than the 1234 bytes handed over.
        assertTrue("avatar: $avatar", avatar.getAsJsonObject("meta").get("size").asInt > 1234)
    }

    /**
     * The search is depth first: it returns the fragment tagged here, else the first match in each
     * fragment's child manager in turn, else null.
     */
    private fun sheet(manager: FragmentManager): Fragment? = manager.findFragmentByTag("add_photo_dialog_fragment")
        ?: manager.fragments.asSequence().mapNotNull { sheet(it.childFragmentManager) }.firstOrNull()
}
