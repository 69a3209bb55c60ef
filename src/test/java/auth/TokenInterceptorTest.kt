/*
 * Tests the token handling that AuthTokenRetrofitProvider wires into Retrofit, against a
 * MockWebServer. Each test fills an AuthorizationRepositoryImpl with a token, a refresh token and
 * an expiry, builds MeetingApi through the provider, calls signOut and then inspects the requests
 * the server received. The expiry decides the path. A future date sends the stored token as it is.
 * A past date first posts the refresh token to the tokens endpoint and stores the answer. A 400 on
 * that refresh empties the stored token and fails the call. Responses are queued before the call
 * because the server answers them in order.
 */
package auth

import api.MeetingApi
import api.error.ErrorInterceptor
import app.session.AuthorizationRepositoryImpl
import app.di2.AuthTokenRetrofitProvider
import app.di2.TimeoutOkHttpClientBuilderProvider
import app.network.NetworkChecker
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.quaderel.domain.exceptions.RestApiException
import header.HeaderInterceptor
import javax.inject.Provider
import network.NetworkModule
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.joda.time.DateTime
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
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TokenInterceptorTest {

    /**
     * Storage backed by the Robolectric application, with all three values written in before the
     * api is built.
     */
    private fun storage(token: String, refreshToken: String, expirationDate: String) =
        AuthorizationRepositoryImpl(RuntimeEnvironment.getApplication()).apply {
            setToken(token); setRefreshToken(refreshToken); setExpirationDate(expirationDate)
        }

    private val server = MockWebServer()
    /**
     * One hour ahead of and one hour before the current time, as DateTime strings, so a stored
     * token counts as either still valid or already expired.
     */
    private val later = DateTime().plusHours(1).toString()
    private val earlier = DateTime().minusHours(1).toString()

    @Before
    fun setUp() {
        server.start()
        // This is set on the provider class rather than on an instance, so it must point at this
        // test's server before api() builds Retrofit.
        AuthTokenRetrofitProvider.baseUrl = server.url("/api/v1/").toString()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds Retrofit by hand, passing each dependency as a Provider. ErrorInterceptor gets a
     * NetworkChecker that always reports a connection.
     */
    private fun api(storage: AuthorizationRepositoryImpl): MeetingApi {
        val module = NetworkModule()
        val connected = object : NetworkChecker { override fun isConnected() = true }
        val retrofit = AuthTokenRetrofitProvider(
            module,
            Provider { storage },
            Provider { TimeoutOkHttpClientBuilderProvider(module).get() as okhttp3.OkHttpClient.Builder },
            Provider { Gson() },
            Provider { HttpLoggingInterceptor() },
            Provider { HeaderInterceptor() },
            Provider { ErrorInterceptor(connected) },
            Provider { StethoInterceptor() }
        ).get() as Retrofit
        return retrofit.create(MeetingApi::class.java)
    }

    /**
     * Minimal successful body that the sign-out call can parse.
     */
    private fun ok() = MockResponse().setBody("""{"success":true}""")

    @Test
    fun aValidTokenGoesOutInTheTokenHeaderWithoutARefresh() {
        server.enqueue(ok())

        api(storage("t1", "r1", later)).signOut().blockingGet()

        val request = server.takeRequest()
        assertEquals("/api/v1/sign_out", request.path)
        assertEquals("t1", request.getHeader("Token"))
        // A count of exactly one shows that no refresh request went out before sign-out.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun withoutATokenTheRequestCarriesNoTokenHeader() {
        server.enqueue(ok())

        api(storage("", "", "")).signOut().blockingGet()

        assertNull(server.takeRequest().getHeader("Token"))
    }

    @Test
    fun anExpiredTokenIsRefreshedFirstAndTheNewOneIsSent() {
        // The refresh answer is queued first because the refresh request reaches the server before
        // sign-out does.
        server.enqueue(MockResponse().setBody("""{"token":"t2","refresh_token":"r2","expiration_date":"$later"}"""))
        server.enqueue(ok())
        val storage = storage("t1", "r1", earlier)

        api(storage).signOut().blockingGet()

        val refresh = server.takeRequest()
        assertEquals("POST", refresh.method)
        assertEquals("/api/v1/tokens", refresh.path)
        // The refresh is a form body that carries the stored refresh token r1.
        assertEquals("refresh_token=r1", refresh.body.readUtf8())
        assertEquals("t2", server.takeRequest().getHeader("Token"))
        // All three values from the refresh answer were written back into storage.
        assertEquals(listOf("t2", "r2", later), listOf(storage.getToken(), storage.getRefreshToken(), storage.getExpirationDate()))
    }

    @Test
    fun aRejectedRefreshTokenClearsTheStorageAndFailsTheCall() {
        server.enqueue(MockResponse().setResponseCode(400)
            .setBody("""{"status":400,"errors":[{"code":"invalid_refresh_token","message":"unknown"}]}"""))
        val storage = storage("t1", "r1", earlier)

        // test().await() waits for the Single to end and collects its error instead of throwing
        // it.
        val error = api(storage).signOut().test().await().errors().single()

        assertTrue(error is RestApiException.RequestException)
        assertEquals("", storage.getToken())
        // Only the refresh request reached the server; the sign-out request itself was never sent.
        assertEquals(1, server.requestCount)
    }
}
