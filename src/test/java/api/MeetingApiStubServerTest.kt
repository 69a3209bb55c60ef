package api

import api.error.ErrorInterceptor
import app.session.AuthorizationRepositoryImpl
import app.di2.AuthTokenRetrofitProvider
import app.di2.InterceptorProvider
import app.di2.TimeoutOkHttpClientBuilderProvider
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.quaderel.data.rest.model.auth.RegisterRequestBody
import com.quaderel.domain.exceptions.RestApiException
import connectivity.ConnectivityProvider
import header.HeaderInterceptor
import javax.inject.Provider
import network.NetworkModule
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubs.server.StubServer

/** The app's API client, through the Retrofit stack its providers build, against the stand-in REST server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MeetingApiStubServerTest {

    private lateinit var server: StubServer
    private val storage by lazy { AuthorizationRepositoryImpl(RuntimeEnvironment.getApplication()) }
    private lateinit var api: MeetingApi

    @Before
    fun setUp() {
        server = StubServer().start()
        AuthTokenRetrofitProvider.baseUrl = server.baseUrl()
        val module = NetworkModule()
        val retrofit = AuthTokenRetrofitProvider(
            module,
            Provider { storage },
            Provider { TimeoutOkHttpClientBuilderProvider(module).get() as OkHttpClient.Builder },
            Provider { Gson() },
            Provider { HttpLoggingInterceptor() },
            Provider { HeaderInterceptor() },
            Provider { ErrorInterceptor(ConnectivityProvider(RuntimeEnvironment.getApplication())) },
            Provider { InterceptorProvider(module, 1).get() as StethoInterceptor }
        ).get() as Retrofit
        api = retrofit.create(MeetingApi::class.java)
    }

    @After
    fun tearDown() = server.stop()

    private fun signIn(email: String, password: String) {
        val login = api.signIn(email, password, null).blockingGet()
        storage.setToken(login.token)
        storage.setRefreshToken(login.refreshToken)
        storage.setExpirationDate(login.expirationDate)
    }

    @Test
    fun signUpStoresTheUserAndItsTokenIsAccepted() {
        val register = api.signUp(RegisterRequestBody("Eva", "eva@example.com", "eva-pass", "Lund", null)).blockingGet()
        storage.setToken(register.token)
        storage.setExpirationDate(register.expirationDate)

        assertFalse(api.getCurrentUser().blockingGet().isFriend)
        assertEquals("eva@example.com", server.store.userByEmail("eva@example.com").get("email").asString)
    }

    @Test
    fun signInWithTheRightPasswordGivesATokenForLaterCalls() {
        signIn("anna@example.com", "anna-pass")

        assertEquals(listOf(1, 2), api.getMyEvents().blockingGet().map { it.id })
    }

    @Test
    fun signInWithAWrongPasswordIsNotAuthenticated() {
        val error = api.signIn("anna@example.com", "wrong", null).test().await().errors().single()

        assertTrue(error is RestApiException.NotAuthenticatedException)
    }

    @Test
    fun aCallWithoutATokenIsNotAuthenticated() {
        val error = api.getCurrentUser().test().await().errors().single()

        assertTrue(error is RestApiException.NotAuthenticatedException)
    }

    @Test
    fun theEventsListPagesByMaxIdUntilItIsEmpty() {
        val first = api.getEvents(1, null).blockingGet().events
        val second = api.getEvents(1, first.last().id).blockingGet().events
        val third = api.getEvents(1, second.last().id).blockingGet().events

        assertEquals(listOf(4, 3), first.map { it.id })
        assertEquals(listOf(2, 1), second.map { it.id })
        assertEquals("#4B2142", second.first().colors.primaryColor)
        assertTrue(third.isEmpty())
    }
}
