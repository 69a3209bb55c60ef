/*
 * Drives AuthorizeActivity's sign-up, terms and forgotten-password screens under Robolectric
 * against a StubServer. The server starts before each test and stops after it.
 * FirstScreen.useServer is given the server's base URL before any screen is built. Each test opens
 * the login screen through loginScreen and taps views by id. It waits with FirstScreen.settle
 * until the expected view, enabled state or text appears, then checks both the screen and what the
 * server's store recorded.
 */
package start

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** The login screen, opened the way the join-event screen opens it. */
fun loginScreen(): Activity {
    val intent = Intent(RuntimeEnvironment.getApplication(), AuthorizeActivity::class.java)
        .putExtra("source_view_tag", ViewTag.JoinEventViewTag)
        .putExtra("event_id", 1)
    // setup() takes the activity through create, start and resume, so its views exist and can be
    // found.
    return Robolectric.buildActivity(AuthorizeActivity::class.java, intent).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start()
        FirstScreen.useServer(server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    /**
     * True only when the view exists and isShown, meaning it and all its parents are visible. A
     * missing view gives false instead of throwing.
     */
    private fun shown(activity: Activity, id: Int): Boolean = activity.findViewById<View>(id)?.isShown == true

    /** The login screen's "Sign up" link, then the form filled in and Next tapped. */
    private fun register(first: String, last: String, email: String, password: String, repeated: String): Activity {
        val activity = loginScreen()
        // The sign-up link is a ClickableSpan inside this text, not a separate view. The test
        // therefore takes the text's single span and calls onClick on it directly.
        val link = activity.findViewById<TextView>(R.id.login_create_account_text_view)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        // The form fields are filled only once the form's Next button is shown.
        FirstScreen.settle(activity) { shown(activity, R.id.register_next_button) }
        activity.findViewById<EditText>(R.id.register_first_name_edit_text).setText(first)
        activity.findViewById<EditText>(R.id.register_last_name_edit_text).setText(last)
        activity.findViewById<EditText>(R.id.register_email_edit_text).setText(email)
        activity.findViewById<EditText>(R.id.register_password_edit_text).setText(password)
        activity.findViewById<EditText>(R.id.register_repeat_password_edit_text).setText(repeated)
        activity.findViewById<View>(R.id.register_next_button).performClick()
        return activity
    }

    private fun acceptTheTerms(activity: Activity) {
        FirstScreen.settle(activity) { shown(activity, R.id.gdpr_register_button) }
        // The register button starts disabled, and the test ticks both checkboxes before expecting
        // it to be enabled.
        assertFalse(activity.findViewById<View>(R.id.gdpr_register_button).isEnabled)
        activity.findViewById<View>(R.id.gdpr_terms_checkbox).performClick()
        activity.findViewById<View>(R.id.gdpr_gdpr_checkbox).performClick()
        FirstScreen.settle(activity) { activity.findViewById<View>(R.id.gdpr_register_button).isEnabled }
        activity.findViewById<View>(R.id.gdpr_register_button).performClick()
    }

    @Test
    fun registersAcceptsTheTermsAndResendsTheConfirmationEmail() {
        val activity = register("Eva", "Lund", "eva@example.com", "eva-password", "eva-password")
        acceptTheTerms(activity)
        // The resend screen appears only after a successful sign-up. The new user record on the
        // server then has the given last name and an unconfirmed email.
        FirstScreen.settle(activity, 15_000) { shown(activity, R.id.resend_email_resend_button) }
        val eva = server.store.userByEmail("eva@example.com")
        assertEquals("Lund", eva.get("last_name").asString)
        assertFalse(eva.get("email_confirmed").asBoolean)

        activity.findViewById<View>(R.id.resend_email_resend_button).performClick()
        // Here settle's condition tests the collected screen texts, and settle returns that list.
        // The list goes into the assertion message when the check fails.
        val texts = FirstScreen.settle(activity) { it.contains("We sent the confirmation e-mail again") }
        assertTrue("texts: $texts", texts.contains("We sent the confirmation e-mail again"))
        // One tap raises the server's resend count for this user to 1.
        assertEquals(1, eva.get("confirmation_emails_sent").asInt)
    }

    @Test
    fun showsAnErrorUnderEachWrongFieldAndTheFirstTapShowsThePassword() {
        // Each field is wrong in a different way: a first name of one space, an empty last name,
        // an email with nothing after @, a short password and a repeat that differs.
        val activity = register(" ", "", "eva@", "short", "other")
        val fields = listOf(
            R.id.register_first_name_edit_text, R.id.register_last_name_edit_text, R.id.register_email_edit_text,
            R.id.register_password_edit_text, R.id.register_repeat_password_edit_text
        )
        val errors = { fields.map { activity.findViewById<EditText>(it).error?.toString() } }
        // Waits until every one of the five fields shows an error text.
        FirstScreen.settle(activity) { null !in errors() }
        assertEquals(
            listOf("Enter your first name", "Enter your last name", "Enter a valid email address", "Invalid password", "The passwords do not match"),
            errors()
        )
        // While the errors are shown, the Next button stays disabled.
        assertFalse(activity.findViewById<View>(R.id.register_next_button).isEnabled)

        val password = activity.findViewById<EditText>(R.id.register_password_edit_text)
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        // The first tap removes the password mask from the password field.
        activity.findViewById<View>(R.id.register_show_password_button).performClick()
        assertFalse(password.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun aTakenEmailShowsTheServersError() {
        // Signs up with an email that the server already holds.
        val activity = register("Anna", "Berg", "anna@example.com", "another-pass", "another-pass")
        acceptTheTerms(activity)
        val texts = FirstScreen.settle(activity) { it.contains("This e-mail is already registered") }
        assertTrue("texts: $texts", texts.contains("This e-mail is already registered"))
        // The failed sign-up left exactly one user with that email.
        assertEquals(1, server.store.where("users", "email", "anna@example.com").size)
    }

    @Test
    fun sendsANewPasswordAndGoesBackToTheLoginScreen() {
        val activity = loginScreen()
        activity.findViewById<View>(R.id.login_forgot_password_button).performClick()
        FirstScreen.settle(activity) { shown(activity, R.id.forgot_password_send_button) }
        activity.findViewById<EditText>(R.id.forgot_password_email_edit_text).setText("chloe@example.com")
        activity.findViewById<View>(R.id.forgot_password_send_button).performClick()
        // Waits for both the confirmation text and the return to the login screen.
        val texts = FirstScreen.settle(activity) { it.contains("Check your inbox for a link to reset your password") && shown(activity, R.id.login_login_button) }
        assertTrue("texts: $texts", texts.contains("Check your inbox for a link to reset your password"))
        assertTrue(shown(activity, R.id.login_login_button))
        // The server counts one new-password mail for this user.
        assertEquals(1, server.store.userByEmail("chloe@example.com").get("new_passwords_sent").asInt)
    }
}
