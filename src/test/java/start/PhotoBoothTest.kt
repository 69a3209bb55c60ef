/*
 * Drives the event's photo booth screen in a tall window against a stub server. Each test signs
 * in, enters the event's side menu and opens the booth. It then acts on the booth's views and
 * checks either the activity starts the shadow recorded or the photo records in the stub store.
 * The grid and navFragments helpers search one level of nested fragments. Every action waits on a
 * settle condition first, because the views it touches may not exist until then.
 */
package start

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.event.privario.PrivaRioFragment
import com.quaderel.app.ui.event.privario.details.PhotoFragment
import com.quaderel.app.ui.event.privario.popup.PrivaRioOnBoardingDialogFragment
import com.quaderel.app.ui.event.privario.popup.PrivaRioOptionsPopup
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

    /**
     * JUnit makes a new instance for each test, so each test gets its own stub server and store.
     * Likes, reports and deletes made by one test are not seen by another.
     */
    private val server = StubServer()

    /**
     * Runs before every test, so each test starts signed in against this instance's server. The
     * event menu entry in each test relies on that.
     */
    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    /**
     * Ends this test's server after the test, whether it passed or failed.
     */
    @After
    fun stop() = server.stop()

    /**
     * Looks for the booth fragment among the child fragments of the activity's top-level
     * fragments. It returns null while that fragment is not attached or has no view yet, and the
     * settle conditions poll for that.
     */
    private fun grid(main: Activity): RecyclerView? = (main as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<PrivaRioFragment>().firstOrNull()
        ?.view?.findViewById(R.id.photo_booth_recycler_view)

    @Test
    fun theAddPhotoSheetsGalleryOptionStartsTheImagePicker() {
        // Grants the camera permission through the application's shadow before the booth is
        // opened, ahead of the add-photo flow.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030") as FragmentActivity
        FirstScreen.tap(main, "Photo booth")
        FirstScreen.settle(main, 15_000) { grid(main) != null }
        // The add button is found from the grid's root view rather than inside the recycler
        // itself.
        grid(main)!!.rootView.findViewById<android.view.View>(R.id.photo_booth_add_photo_fab).performClick()
        // Finds the sheet by its fragment tag, one level below the activity's fragments. It stays
        // null until the sheet's view exists.
        fun sheet() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstOrNull { it.tag == "add_photo_dialog_fragment" }?.view
        FirstScreen.settle(main, 15_000) { sheet() != null }
        sheet()!!.findViewById<android.view.View>(R.id.gallery_text_view).performClick()
        // Takes the most recent start-for-result the activity's shadow recorded, which should be
        // the chooser opened by the gallery option.
        val request = org.robolectric.Shadows.shadowOf(main).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_CHOOSER, request.intent.action)
        val picker = request.intent.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_GET_CONTENT to "image/*", picker.action to picker.type)
    }

    /**
     * Uses the same one-level search as grid but returns every nested fragment, so callers can
     * filter for the on-boarding dialog or the photo viewer.
     */
    private fun navFragments(main: FragmentActivity) = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    /**
     * Reads a photo record straight from the stub store by id, so assertions see what the app sent
     * rather than what it shows. It returns null once the record is deleted.
     */
    private fun photo(id: Int) = server.store.find("photos", "id", id)

    @Test
    fun theGridShowsTheServersPhotosAndItsLikeAndReportReachTheServer() {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030") as FragmentActivity
        FirstScreen.tap(main, "Photo booth")
        // Waits for two adapter items and also two bound child views, because getChildAt(1) below
        // needs the row view itself, not only its data.
        FirstScreen.settle(main, 20_000) { grid(main)?.adapter?.itemCount == 2 && grid(main)!!.childCount == 2 }
        // The first visit opens the booth's on-boarding popup over the grid; its button closes it.
        val onBoarding = navFragments(main).filterIsInstance<PrivaRioOnBoardingDialogFragment>().single()
        // single() fails the test if the on-boarding popup is missing or attached more than once.
        onBoarding.requireView().findViewById<android.view.View>(R.id.popup_photo_booth_onboarding_button).performClick()
        FirstScreen.settle(main, 15_000) { navFragments(main).none { it is PrivaRioOnBoardingDialogFragment } }
        // Newest first: Anna's own photo 2501, then Ben's 2500, which Anna likes and reports.
        val bens = grid(main)!!.getChildAt(1)
        bens.findViewById<android.view.View>(R.id.item_photo_booth_like_image_view).performClick()
        // The like counts as arrived once photo 2500's liked_by array in the store holds two
        // entries.
        FirstScreen.settle(main, 15_000) { photo(2500)!!.getAsJsonArray("liked_by").size() == 2 }
        bens.findViewById<android.view.View>(R.id.item_photo_booth_options_button).performClick()
        // In the grid, the options button shows a PopupWindow rather than a fragment, so it is
        // reached through the application shadow's latest popup.
        val popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<android.view.View>(R.id.photo_booth_options_report_button).performClick()
        FirstScreen.settle(main, 15_000) { photo(2500)!!.getAsJsonArray("reported_by").size() == 1 }
        // The stored reporter id is the string "1", the signed-in user's id in the stub data.
        assertEquals("1", photo(2500)!!.getAsJsonArray("reported_by")[0].asString)
    }

    @Test
    fun theViewerLikesDeletesTheOwnPhotoAndOpensTheAuthorsProfile() {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030") as FragmentActivity
        FirstScreen.tap(main, "Photo booth")
        FirstScreen.settle(main, 20_000) { grid(main)?.childCount == 2 }
        // takeIf { it.isResumed } drops a viewer that is still attached but no longer in front. So
        // viewer() == null means the screen has moved on, which the profile step below waits for.
        fun viewer() = navFragments(main).filterIsInstance<PhotoFragment>().firstOrNull()?.takeIf { it.isResumed }
        grid(main)!!.getChildAt(0).performClick()
        // Waits until the viewer is resumed and the first photo's author name is visible, so the
        // like and options buttons below belong to that photo.
        FirstScreen.settle(main, 15_000) { viewer() != null && it.contains("Anna Berg") }
        viewer()!!.requireView().findViewById<android.view.View>(R.id.photo_like_unfilled_image_view).performClick()
        // Liking the first photo takes its liked_by from empty to one entry.
        FirstScreen.settle(main, 15_000) { photo(2501)!!.getAsJsonArray("liked_by").size() == 1 }
        viewer()!!.requireView().findViewById<android.view.View>(R.id.photo_options_button).performClick()
        // In the viewer the options popup is a fragment in the viewer's child manager, unlike the
        // grid's PopupWindow, so it is looked up by PrivaRioOptionsPopup.TAG.
        FirstScreen.settle(main, 15_000) { viewer()!!.childFragmentManager.findFragmentByTag(PrivaRioOptionsPopup.TAG) != null }
        viewer()!!.childFragmentManager.findFragmentByTag(PrivaRioOptionsPopup.TAG)!!.requireView()
            .findViewById<android.view.View>(R.id.photo_booth_options_delete_button).performClick()
        // Waits for both effects of the delete: the record gone from the store and the grid down
        // to one row.
        FirstScreen.settle(main, 15_000) { photo(2501) == null && grid(main)?.childCount == 1 }
        assertNull(photo(2501))
        // The viewer hid the app bar; back on the grid it shows again.
        assertEquals(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, main.findViewById<android.view.View>(R.id.main_toolbar).layoutParams.height)
        // Ben's photo: its author's name opens his profile.
        grid(main)!!.getChildAt(0).performClick()
        // After the delete, row 0 holds the only remaining photo, so tapping it opens the other
        // author's photo.
        FirstScreen.settle(main, 15_000) { viewer() != null && it.contains("Ben Carter") }
        viewer()!!.requireView().findViewById<android.view.View>(R.id.photo_user_name_text_view).performClick()
        // The profile counts as open once the viewer is no longer resumed and the profile's text
        // is visible.
        FirstScreen.settle(main, 15_000) { viewer() == null && it.contains("Fjord Labs") }
        assertTrue(FirstScreen.visibleTexts(main.window.decorView).contains("Fjord Labs"))
    }
}
