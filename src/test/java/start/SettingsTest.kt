/*
 * Checks the settings screens of a signed-in user under Robolectric against a StubServer. Before
 * each test, WorkManager is set up, the server is started, and a user signs in through the login
 * screen, which stores the token that later checks read. openSettings then goes through the
 * profile tab to the settings button, and each test covers one action there: log out with the
 * onboarding that follows, password and e-mail changes, deleting the account, or the about screen.
 * Server-side effects are read back from the server's store.
 */
package start

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.quaderel.app.ui.global.settings.password.ChangePasswordFragment
import app.session.AuthorizationRepositoryImpl
import com.quaderel.app.ui.global.onboarding.OnboardingActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import stubs.server.Store
import androidx.work.impl.WorkManagerInitializer

/** The signed-in user's settings, opened from the profile tab's settings button. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Created here but only started in signIn, after WorkManager is set up.
     */
    private val server = StubServer()

    @Before
    fun signIn() {
        // A device's WorkManager provider initializes it at start; Robolectric creates no providers (once a process).
        try {
            Robolectric.setupContentProvider(WorkManagerInitializer::class.java, "com.quaderel.sephora.workmanager-init")
        } catch (alreadyInitialized: IllegalStateException) {
        }
        // The base URL must be handed to FirstScreen before the sign-in screen is opened.
        server.start()
        FirstScreen.useServer(server.baseUrl())
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        // The login screen finishes once the sign-in succeeds, so waiting for that makes sure the
        // token is stored before the test runs.
        FirstScreen.settle(login, 15_000) { login.isFinishing }
    }

    @After
    fun stop() = server.stop()

    /**
     * False both for a missing view and for one that is not shown.
     */
    private fun shown(activity: Activity, id: Int): Boolean = activity.findViewById<View>(id)?.isShown == true

    private fun openSettings(): Activity {
        val activity = FirstScreen.launch()
        FirstScreen.settle(activity) { it.contains("My events") }
        FirstScreen.tap(activity, "Profile")
        FirstScreen.settle(activity) { it.contains("Nordlys AS") }
        activity.findViewById<View>(R.id.appbar_settings_button).performClick()
        // The log-out button being shown marks the settings screen as open.
        FirstScreen.settle(activity) { shown(activity, R.id.log_out_button) }
        return activity
    }

    @Test
    fun logsOutAndShowsTheOnboardingWithItsNextSkipAndDone() {
        val activity = openSettings()
        // Read before logging out so the server can be asked afterwards whether it still knows
        // this token.
        val token = AuthorizationRepositoryImpl(activity).getToken()
        activity.findViewById<View>(R.id.log_out_button).performClick()
        // Logging out starts the onboarding for result; the wait ends once that intent is queued.
        val texts = FirstScreen.settle(activity) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertTrue("texts: $texts", started != null)
        assertEquals(OnboardingActivity::class.java.name, started.intent.component!!.className)
        assertEquals(40204, started.requestCode)
        assertTrue(AuthorizationRepositoryImpl(activity).getToken().isEmpty())
        // The server must no longer map the old token to a user.
        assertNull(server.store.userForToken(token))

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, started.intent).setup().get()
        val pager = onboarding.findViewById<ViewPager>(R.id.onboarding_view_pager)
        FirstScreen.tap(onboarding, "Next")
        // Next moves the pager from page 0 to page 1.
        assertEquals(1, pager.currentItem)
        FirstScreen.tap(onboarding, "Skip")
        FirstScreen.settle(onboarding, 2_000) { it.contains("Done") }
        // Skip jumps to page 3, where the Done text is shown.
        assertEquals(3, pager.currentItem)
        FirstScreen.tap(onboarding, "Done")
        assertTrue(onboarding.isFinishing)
        // Done finishes the onboarding with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)

        // Started again, as a guest: none of Anna's events is stored any more.
        val guest = FirstScreen.launch()
        // A fresh launch after logout must show the guest's "Conferences" screen and not "My
        // events".
        val guestTexts = FirstScreen.settle(guest) { it.contains("Conferences") }
        assertTrue("texts: $guestTexts", guestTexts.contains("Conferences") && !guestTexts.contains("My events"))
    }

    /**
     * Fills the old, new and confirmation fields and presses the button twice, with a wait between
     * the presses. The server call is left to the caller's own wait.
     */
    private fun changePassword(activity: Activity, old: String, new: String) {
        activity.findViewById<View>(R.id.change_password_button).performClick()
        val texts = FirstScreen.settle(activity) { shown(activity, R.id.change_password_old_password_edit_text) }
        assertTrue("texts: $texts at ${(activity as MainActivity).navController.currentDestination}", shown(activity, R.id.change_password_old_password_edit_text))
        activity.findViewById<EditText>(R.id.change_password_old_password_edit_text).setText(old)
        activity.findViewById<EditText>(R.id.change_password_new_password_edit_text).setText(new)
        activity.findViewById<EditText>(R.id.change_password_new_password_confirmation_edit_text).setText(new)
        activity.findViewById<View>(R.id.change_password_button).performClick()
        // The first press only starts the fields' checks (debounced off the main thread); the second sends once they passed.
        val form = changePasswordForm((activity as FragmentActivity).supportFragmentManager)!!
        // Waits until the fragment's view model reports the form as valid.
        FirstScreen.settle(activity, 15_000) { form.getChangePasswordViewModel().changePasswordState.value == true }
        activity.findViewById<View>(R.id.change_password_button).performClick()
    }

    /**
     * Searches depth first: this manager's own fragments first, then each fragment's child manager
     * in turn, giving null if none holds the form.
     */
    private fun changePasswordForm(manager: FragmentManager): ChangePasswordFragment? =
        manager.fragments.firstOrNull { it is ChangePasswordFragment } as ChangePasswordFragment?
            ?: manager.fragments.asSequence().mapNotNull { changePasswordForm(it.childFragmentManager) }.firstOrNull()

    @Test
    fun changesThePassword() {
        val activity = openSettings()
        changePassword(activity, "anna-pass", "anna-new-pass")
        val anna = server.store.userByEmail("anna@example.com")
        // The request is asynchronous, so the stored password is polled until it changes.
        FirstScreen.settle(activity) { Store.text(anna, "password") == "anna-new-pass" }
        assertEquals("anna-new-pass", Store.text(anna, "password"))
    }

    @Test
    fun aWrongOldPasswordShowsTheServersError() {
        val activity = openSettings()
        changePassword(activity, "not-annas-pass", "anna-new-pass")
        val texts = FirstScreen.settle(activity) { it.contains("The current password is wrong") }
        assertTrue("texts: $texts", texts.contains("The current password is wrong"))
        // A refused change must leave the stored password as it was.
        assertEquals("anna-pass", Store.text(server.store.userByEmail("anna@example.com"), "password"))
    }

    @Test
    fun aSessionTheServerNoLongerKnowsSignsTheUserOut() {
        // No activity exists yet, so the token written by the sign-in in signIn is read through
        // the application context.
        val token = AuthorizationRepositoryImpl(org.robolectric.RuntimeEnvironment.getApplication()).getToken()
        server.store.revoke(token)
        val activity = FirstScreen.launch()
        // The launch is expected to notice the unknown token and start the onboarding, which can
        // take up to 15 s here.
        val texts = FirstScreen.settle(activity, 15_000) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertTrue("texts: $texts", shadowOf(activity).peekNextStartedActivityForResult() != null)
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        assertTrue(AuthorizationRepositoryImpl(activity).getToken().isEmpty())
    }

    @Test
    fun deletesTheAccountOnceTheUserIsSure() {
        val activity = openSettings()
        activity.findViewById<View>(R.id.settings_delete_account_button).performClick()
        // The latest dialog is the delete confirmation, and its positive button confirms.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val texts = FirstScreen.settle(activity) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The user must be gone from the server before the app shows the onboarding.
        assertNull(server.store.userByEmail("anna@example.com"))
        assertTrue("texts: $texts", shadowOf(activity).peekNextStartedActivityForResult() != null)
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun changesTheEmailAddress() {
        val activity = openSettings()
        activity.findViewById<View>(R.id.change_email_button).performClick()
        FirstScreen.settle(activity) { shown(activity, R.id.change_email_email_edit_text) }
        activity.findViewById<EditText>(R.id.change_email_email_edit_text).setText("anna.berg@example.com")
        activity.findViewById<EditText>(R.id.change_email_password_edit_text).setText("anna-pass")
        activity.findViewById<View>(R.id.change_email_button).performClick()
        // The user row is looked up by id, since its e-mail is what changes.
        val anna = server.store.find("users", "id", "1")
        FirstScreen.settle(activity) { Store.text(anna, "email") == "anna.berg@example.com" }
        assertEquals("anna.berg@example.com", Store.text(anna, "email"))
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheLicences() {
        val activity = openSettings()
        activity.findViewById<View>(R.id.settings_about_application_button).performClick()
        // The about screen is found through a text holding the version, not through its view id.
        val texts = FirstScreen.settle(activity) { texts -> texts.any { it.contains("4.8.15") } }
        assertTrue("texts: $texts", texts.any { it.contains("4.8.15") })
        activity.findViewById<View>(R.id.about_app_licensing_text_button).performClick()
        // The licences button starts the licences menu activity from the Google Play services OSS
        // licences library.
        assertEquals(
            "com.google.android.gms.oss.licenses.OssLicensesMenuActivity",
            shadowOf(activity).nextStartedActivity.component!!.className
        )
    }
}
