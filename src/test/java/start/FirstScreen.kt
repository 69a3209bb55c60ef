package start

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.sephora.R
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.io.File

/**
 * The host's part of a start: the app opened the way a user opens it, from the launcher intent
 * its manifest declares, then what its first screen shows.
 */
object FirstScreen {

    /**
     * Points the app at the server. The application (and its graph) exists before a test runs, so
     * the Retrofit provider's base URL is set too: the app builds its Retrofit when it first calls.
     */
    fun useServer(baseUrl: String) {
        System.setProperty("api.base.url", baseUrl)
        app.di2.AuthTokenRetrofitProvider.baseUrl = baseUrl
        // Material's SnackbarManager is one per process: a snackbar that an earlier test's screen left
        // current (its timeout gone with that test's looper) would keep this test's snackbars waiting.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Starts WorkManager unless an earlier test did: its instance is one per process. */
    fun startWorkManager() {
        val app = RuntimeEnvironment.getApplication()
        try {
            androidx.work.WorkManager.getInstance(app)
        } catch (e: IllegalStateException) {
            androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
        }
    }

    /**
     * WorkManager as the app sets it up, for this test's application: its instance outlives an application, and an
     * earlier test's one would run this test's work (the entered event's pre-load) in that test's graph and database.
     */
    fun restartWorkManager() {
        val application = RuntimeEnvironment.getApplication() as com.quaderel.app.SephoraApplication
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        androidx.work.WorkManager.initialize(application, application.workManagerConfiguration)
    }

    /**
     * Whether the tags of Northern Tech Summit 2030 (event 1, the stand-in's event with tags) were saved on this device:
     * [signIn] records them saved, so that entering the event in a test of another screen opens no tag picker.
     */
    fun tagsSaved(saved: Boolean) {
        val db = androidx.room.Room.databaseBuilder(RuntimeEnvironment.getApplication(), com.quaderel.data.database.RoomDB::class.java, "sephora.db")
            .allowMainThreadQueries().build()
        if (saved) db.flagDao().save(1) else db.openHelper.writableDatabase.execSQL("DELETE FROM flags WHERE id = 1")
        db.close()
    }

    /**
     * Opens the sign-in screen the way the join-event screen does, enters the e-mail and password
     * and taps Log in; [settle] then waits for the answer.
     */
    fun signIn(email: String, password: String): Activity {
        tagsSaved(true)
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthorizeActivity::class.java)
            .putExtra("source_view_tag", ViewTag.JoinEventViewTag)
            .putExtra("event_id", 1)
        val activity = Robolectric.buildActivity(AuthorizeActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.login_email_edit_text).setText(email)
        activity.findViewById<EditText>(R.id.login_password_edit_text).setText(password)
        activity.findViewById<View>(R.id.login_login_button).performClick()
        return activity
    }

    /**
     * The set-up of most screen tests: starts the stand-in server, points the app and WorkManager at it, signs Anna in;
     * [live]: the app's live updates come from the server's live channel (end with [stopLive]).
     */
    fun signedIn(server: StubServer, live: Boolean = false) {
        server.start()
        useServer(server.baseUrl())
        if (live) System.setProperty("pusher.port", server.live.port.toString())
        startWorkManager()
        val login = signIn("anna@example.com", "anna-pass")
        settle(login, 15_000) { login.isFinishing }
    }

    /** Stops the server of [signedIn] with live updates. */
    fun stopLive(server: StubServer) {
        System.clearProperty("pusher.port")
        server.stop()
    }

    fun launch(): Activity = launchController().get()

    /** Starts the app from its launcher intent, as [launch] does, keeping the controller (to resume it or hand it an intent). */
    fun launchController(): org.robolectric.android.controller.ActivityController<Activity> {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.quaderel.sephora.com.squareup.picasso")
        val application = RuntimeEnvironment.getApplication()
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)
            ?: throw IllegalStateException("The manifest declares no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(activityClass, intent).setup()
    }

    /** Calls the refresh listener of [swipe], as a finger's pull on it does. */
    fun pullToRefresh(swipe: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) =
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /** Recreates [activity] as a rotation does, through the controller that started it, and gives the new one. */
    fun rotate(activity: Activity): Activity =
        (org.robolectric.shadows.ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }
            .get(shadowOf(activity)) as org.robolectric.android.controller.ActivityController<*>).recreate().get() as Activity

    /**
     * Runs the main looper until [done] holds for the screen's texts or the time is up; the network
     * answers arrive on other threads.
     */
    fun settle(activity: Activity, timeoutMillis: Long = 10_000, done: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val texts = visibleTexts(activity.window.decorView)
            if (done(texts) || System.currentTimeMillis() > end) return texts
            Thread.sleep(50)
        }
    }

    /** Waits until an entered event's home (its info screen) shows: entering an event opens it before anything else. */
    fun awaitEventHome(activity: Activity): List<String> = settle(activity, 15_000) {
        (activity as com.quaderel.app.ui.main.MainActivity).navController.currentDestination?.id == R.id.eventDashboardFragment
    }

    /**
     * Enters a dashboard event through its join screen's Join, starts the app again (which opens the event's home)
     * and opens the side menu, drawn until its slide has settled.
     */
    fun enterEventMenu(eventName: String): Activity {
        val dashboard = launch()
        settle(dashboard) { it.contains(eventName) }
        tap(dashboard, eventName)
        settle(dashboard, 3_000) { shadowOf(dashboard).peekNextStartedActivity() != null }
        val intent = shadowOf(dashboard).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val join = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        settle(join) { it.contains("Join") }
        tap(join, "Join")
        settle(join, 15_000) { join.isFinishing }
        val main = launch()
        awaitEventHome(main)
        tap(main, "Menu")
        val root = main.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            root.draw(canvas)
        }
        return main
    }

    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the shown text's view, or the nearest clickable view that holds it, as a finger would. */
    fun tap(activity: Activity, text: String) {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text?.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        var view: View? = find(activity.window.decorView) ?: throw AssertionError("No \"$text\" shown")
        while (view != null && !view.isClickable) view = view.parent as? View
        (view ?: throw AssertionError("\"$text\" is not clickable")).performClick()
    }

    /** Draws the window into a PNG; needs Robolectric's native graphics mode. */
    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
