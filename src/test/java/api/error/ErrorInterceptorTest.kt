/*
 * Pins how ErrorInterceptor turns failed HTTP calls into RestApiException subtypes: by status, and
 * for 403 also by error code and path. Each case queues one JSON error body on a MockWebServer,
 * runs a plain OkHttp call through the interceptor and compares the thrown exception. Connection
 * failures are checked against a port nothing listens on, with the network check forced on or off.
 */
package api.error

import app.error.RestErrorDomainModel
import app.network.NetworkChecker
import com.quaderel.domain.exceptions.RestApiException
import java.net.ServerSocket
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorInterceptorTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Returns the RestApiException that the call throws. A call that returns normally fails the
     * test, and any other exception propagates out of the test.
     */
    private fun failure(path: String, connected: Boolean = true, url: HttpUrl = server.url(path)): Throwable {
        val checker = object : NetworkChecker { override fun isConnected() = connected }
        val client = OkHttpClient.Builder().addInterceptor(ErrorInterceptor(checker)).build()
        return try {
            client.newCall(Request.Builder().url(url).build()).execute()
            throw AssertionError("the call succeeded")
        } catch (e: RestApiException) {
            e
        }
    }

    /**
     * The body has the shape the interceptor parses: a status plus errors with code and message.
     * The message is always m, so errors(code) builds the matching expected list.
     */
    private fun answer(status: Int, code: String) = server.enqueue(
        MockResponse().setResponseCode(status)
            .setBody("""{"status":$status,"errors":[{"code":"$code","message":"m"}]}""")
    )

    private val errors = { code: String -> listOf(RestErrorDomainModel(code, "m")) }

    @Test
    fun status404IsNotFound() {
        answer(404, "gone")
        assertEquals(RestApiException.NotFoundException(errors("gone")), failure("/api/v1/events/7"))
    }

    @Test
    fun status401IsNotAuthenticated() {
        answer(401, "no_token")
        assertEquals(RestApiException.NotAuthenticatedException(errors("no_token")), failure("/api/v1/current_user"))
    }

    @Test
    fun status500IsServerUnavailable() {
        answer(500, "boom")
        // Status 500 maps to the ServerUnavailableException object, which carries no error list.
        assertEquals(RestApiException.ServerUnavailableException, failure("/api/v1/init"))
    }

    @Test
    fun anotherStatusIsARequestException() {
        answer(422, "email_missing")
        assertEquals(RestApiException.RequestException(errors("email_missing")), failure("/api/v1/sign_in"))
    }

    @Test
    fun status403WithAnAccessCodeErrorNamesTheEventOfThePath() {
        answer(403, "user_access.access_code_invalid")
        // The event id 12 comes from the /events/12/ part of the path, since the body holds only
        // the code.
        assertEquals(RestApiException.AccessCodeInvalid(12), failure("/api/v1/events/12/components"))
    }

    @Test
    fun status403WithoutAccessToTheComponentIsNotFound() {
        answer(403, "user_access.you_dont_have_access_for_component")
        assertEquals(
            RestApiException.NotFoundException(errors("user_access.you_dont_have_access_for_component")),
            failure("/api/v1/events/12/components/3/speakers")
        )
    }

    @Test
    fun status403OutsideTheWhitelistIsAWhiteListException() {
        answer(403, "not_authorized_with_whitelist")
        assertEquals(RestApiException.WhiteListException(errors("not_authorized_with_whitelist")), failure("/api/v1/events/join"))
    }

    @Test
    fun status403WithAnyOtherCodeIsNotAuthorized() {
        answer(403, "admin_only")
        // Any other 403 code falls through to NotAuthorizedException with the parsed errors.
        assertEquals(RestApiException.NotAuthorizedException(errors("admin_only")), failure("/api/v1/events/12/check_in"))
    }

    // A port that was free a moment ago: nothing listens there.
    private fun unreachable() = HttpUrl.get("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/v1/init")

    @Test
    fun anUnreachableServerWithANetworkIsServerUnavailable() {
        // With a network but no listener, the failure is ServerUnavailableException; the same
        // failure without a network becomes NoInternetException in the next test.
        assertEquals(RestApiException.ServerUnavailableException, failure("", connected = true, url = unreachable()))
    }

    @Test
    fun anUnreachableServerWithoutANetworkIsNoInternet() {
        assertEquals(RestApiException.NoInternetException, failure("", connected = false, url = unreachable()))
    }
}
