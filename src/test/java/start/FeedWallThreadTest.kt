/*
 * Covers a single feed wall thread and the post form against a StubServer. Thread tests open the
 * thread through openThread. Post tests call openPostForm first, which sets the shared main that
 * form and attachPicture read. attachPicture answers the image chooser with a generated PNG,
 * builds the camera activity from its captured intent, and passes the crop result back by hand.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.quaderel.app.ui.camera.CameraActivity
import com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** A feed wall thread opened from the list (its comments page by page, its likes), and a new post with a picture. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class FeedWallThreadTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    @After
    fun stop() = server.stop()

    /** Opens the feed wall from the event's side menu, then the thread with this text. */
    private fun openThread(message: String): Activity {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        FirstScreen.tap(main, "Feed wall")
        FirstScreen.settle(main) { it.contains(message) }
        val list = main.findViewById<RecyclerView>(R.id.bralavo_recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.vh_content_text_view)?.text?.toString() == message }.performClick()
        // The thread's like button existing means the thread screen has replaced the list.
        FirstScreen.settle(main) { main.findViewById<View>(R.id.bralavo_thread_like_unfilled_button) != null }
        return main
    }

    @Test
    fun olderCommentsFollowPageByPageAsTheListScrolls() {
        // 25 comments on thread 2, a minute apart, with Comment 0 the oldest and Comment 24 the
        // newest.
        for (i in 0 until 25) {
            server.store.add("feed_comments", JsonObject().apply {
                addProperty("id", 2300 + i)
                addProperty("thread_id", 2)
                addProperty("user_id", "2")
                addProperty("message", "Comment $i")
                addProperty("created_at", "2030-06-10T13:%02d:00+02:00".format(i))
                addProperty("updated_at", "2030-06-10T13:%02d:00+02:00".format(i))
            })
        }
        val thread = openThread("Slides from Room A are on the resources page.")
        val comments = thread.findViewById<RecyclerView>(R.id.bralavo_thread_comments_recycler_view)
        // The newest first: the first page ends at Comment 5, the next one brings the older five.
        FirstScreen.settle(thread, 20_000) { comments.adapter?.itemCount == 20 || comments.adapter?.itemCount == 25 }
        FirstScreen.settle(thread, 20_000) {
            // Scrolling sits inside the predicate, so it repeats on each pass and reaches the new
            // bottom after every load.
            thread.findViewById<ScrollView>(R.id.bralavo_thread_scroll_view).fullScroll(View.FOCUS_DOWN)
            comments.adapter?.itemCount == 25
        }
        assertEquals(25, comments.adapter!!.itemCount)
    }

    @Test
    fun likingAndUnlikingInTheThreadReachesTheServerAndTheCount() {
        val thread = openThread("Slides from Room A are on the resources page.")
        val counter = thread.findViewById<TextView>(R.id.bralavo_thread_likes_counter_text_view)
        // Starting from 0 means the later counts can come only from this test's taps.
        FirstScreen.settle(thread) { counter.text == "0" }
        thread.findViewById<View>(R.id.bralavo_thread_like_unfilled_button).performClick()
        FirstScreen.settle(thread) { counter.text == "1" }
        val likedBy = server.store.find("feed_threads", "id", 2).getAsJsonArray("liked_by")
        // The server recorded the like under the signed-in user's id 1.
        assertEquals(listOf("1"), likedBy.map { it.asString })
        // After a like the filled button shows, and tapping it unlikes.
        assertEquals(View.VISIBLE, thread.findViewById<View>(R.id.bralavo_thread_like_filled_button).visibility)
        thread.findViewById<View>(R.id.bralavo_thread_like_filled_button).performClick()
        FirstScreen.settle(thread) { counter.text == "0" }
        assertEquals(0, server.store.find("feed_threads", "id", 2).getAsJsonArray("liked_by").size())
    }

    /**
     * Set by openPostForm and read by form and attachPicture, so openPostForm must run first in
     * each post test.
     */
    private lateinit var main: FragmentActivity

    /**
     * Null while the post form isn't among the child fragments, which the leave test relies on
     * once the form is gone.
     */
    private fun form() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<PostBralaVoThreadFragment>().firstOrNull()

    /** Opens the post form from the feed wall's button. */
    private fun openPostForm() {
        main = FirstScreen.enterEventMenu("Northern Tech Summit 2030") as FragmentActivity
        FirstScreen.tap(main, "Feed wall")
        FirstScreen.settle(main) { it.contains("Who is going to the keynote?") }
        main.findViewById<View>(R.id.bralavo_post_thread_fab).performClick()
        FirstScreen.settle(main) { form()?.view != null }
    }

    /** Attaches a picture through the attachment sheet's chooser and the camera screen's crop. */
    private fun attachPicture() {
        main.findViewById<View>(R.id.post_thread_attachment_button).performClick()
        // The attachment sheet is a child of the form; its view existing means it is ready to tap.
        FirstScreen.settle(main) { form()!!.childFragmentManager.fragments.any { it.view != null } }
        form()!!.childFragmentManager.fragments.first().view!!.findViewById<View>(R.id.camera_text_view).performClick()
        // The picture is picked from the image chooser, then cropped in the camera screen.
        val pick = shadowOf(main).nextStartedActivityForResult
        val picture = Uri.parse("content://media/external/images/media/23")
        // A real 40 by 30 red PNG, so whatever decodes the chosen image gets valid bytes.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // The shadow content resolver serves those bytes for the chosen URI.
        shadowOf(main.contentResolver).registerInputStream(picture, ByteArrayInputStream(png))
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        // The crop screen starts only after the chosen image has been handled, so the test waits
        // for that request.
        FirstScreen.settle(main) { shadowOf(main).peekNextStartedActivityForResult() != null }
        val crop = shadowOf(main).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, crop.intent.component!!.className)
        // CameraActivity is built from the captured intent, since nothing launches it.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, crop.intent).setup().get()
        val cropper = camera.findViewById<ViewGroup>(R.id.image_cropper_view)
        // The accept tap waits until the cropper's first child shows the image.
        FirstScreen.settle(camera) { (cropper.getChildAt(0) as ImageView).drawable != null }
        camera.findViewById<View>(R.id.image_cropper_accept_button).performClick()
        FirstScreen.settle(camera) { camera.isFinishing }
        // Only the result code goes back, with an empty intent; the form then shows the attachment
        // frame.
        shadowOf(main).receiveResult(crop.intent, shadowOf(camera).resultCode, Intent())
        FirstScreen.settle(main) { main.findViewById<View>(R.id.post_thread_attachment_frame_layout).visibility == View.VISIBLE }
    }

    @Test
    fun writingAPostWithACroppedPictureReachesTheServer() {
        openPostForm()
        attachPicture()
        main.findViewById<EditText>(R.id.post_thread_edit_text).setText("Our stand is in hall B.")
        // Sending waits until the view model counts the form as valid.
        FirstScreen.settle(main) { form()!!.threadViewModel.validationState.value == true }
        main.findViewById<View>(R.id.post_thread_send_button).performClick()
        FirstScreen.settle(main) { server.store.find("feed_threads", "message", "Our stand is in hall B.") != null }
        val post = server.store.find("feed_threads", "message", "Our stand is in hall B.")
        // The post is stored under user 1 in channel 1.
        assertEquals(listOf("1", "1"), listOf("user_id", "channel_id").map { post.get(it).asString })
        // The post's image refers to the last uploaded attachment in the store.
        assertEquals(server.store.all("attachments").last().get("id"), post.getAsJsonObject("image").get("id"))
    }

    @Test
    fun aRemovedPictureIsNotSent() {
        openPostForm()
        attachPicture()
        // Remove is tapped only once the view model holds the attachment.
        FirstScreen.settle(main) { form()!!.threadViewModel.attachment != null }
        main.findViewById<View>(R.id.post_thread_remove_attachment_button).performClick()
        // The frame hides at once, with no wait.
        assertEquals(View.GONE, main.findViewById<View>(R.id.post_thread_attachment_frame_layout).visibility)
        main.findViewById<EditText>(R.id.post_thread_edit_text).setText("No picture after all.")
        FirstScreen.settle(main) { form()!!.threadViewModel.validationState.value == true }
        main.findViewById<View>(R.id.post_thread_send_button).performClick()
        FirstScreen.settle(main) { server.store.find("feed_threads", "message", "No picture after all.") != null }
        // The stored post has no image field at all.
        assertEquals(false, server.store.find("feed_threads", "message", "No picture after all.").has("image"))
    }

    @Test
    fun leavingThePostFormWithUnsavedTextAsksFirst() {
        openPostForm()
        main.findViewById<EditText>(R.id.post_thread_edit_text).setText("Half a thought")
        // Each answer presses back, expects the unsaved-changes dialog, taps one of its buttons
        // and lets the screen run.
        fun answer(button: Int) {
            main.onBackPressedDispatcher.onBackPressed()
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals("You have unsaved changes. Do you want to leave?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(button).performClick()
            // A never-true predicate, used only to give the answer time to take effect.
            FirstScreen.settle(main, 2_000) { false }
        }
        // CANCEL keeps the form and its text; ACCEPT leaves it, and nothing is posted.
        answer(android.content.DialogInterface.BUTTON_NEGATIVE)
        assertEquals("Half a thought", main.findViewById<EditText>(R.id.post_thread_edit_text).text.toString())
        answer(android.content.DialogInterface.BUTTON_POSITIVE)
        // After leaving, the form is gone and the wall's threads show again.
        FirstScreen.settle(main) { form() == null && it.contains("Who is going to the keynote?") }
        assertEquals(null, form())
        // Leaving posted nothing.
        assertEquals(null, server.store.find("feed_threads", "message", "Half a thought"))
    }
}
