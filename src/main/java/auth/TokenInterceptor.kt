/*
 * Adds the stored token as a "Token" header to each outgoing request, and refreshes it first once
 * its stored expiration time has passed. The refresh is shared across threads through
 * refreshState. Its atomic inProgress flag picks a single caller to do the refresh, and its
 * condition gate is closed while that caller works. Every other caller blocks on the gate for up
 * to LOCK_TIMEOUT and then checks the expiration date again.
 */
package auth

import api.TokenService
import com.quaderel.domain.exceptions.RestApiException
import okhttp3.Interceptor
import okhttp3.Response
import org.joda.time.DateTime
import storage.TokenStorage
import app.time.DateUtils

// How long to wait, in milliseconds, for a refresh started by another request
private const val LOCK_TIMEOUT = 10000L

class TokenInterceptor(
    private val refreshState: TokenRefreshState,
    private val tokenStorage: TokenStorage
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // With no stored token the request goes out unchanged, with no header and no refresh.
        if (tokenStorage.getToken().isEmpty()) {
            return chain.proceed(request)
        }

        if (DateUtils.parseToMillis(tokenStorage.getExpirationDate()) <= DateTime().millis) {
            // Requests to the tokens endpoint skip the refresh, so a refresh call sent through
            // this same client does not re-enter refreshToken.
            if (!request.url().toString().contains("/api/v1/tokens")) {
                refreshToken()
            }
        }

        // The token is read after any refresh, so the header carries the newly stored token.
        val newRequest = request.newBuilder()
            .header("Token", tokenStorage.getToken())
            .build()

        return chain.proceed(newRequest)
    }

    fun refreshToken() {
        // Only the caller that flips the flag from false to true refreshes; the others wait in the
        // else branch.
        if (refreshState.inProgress.compareAndSet(false, true)) {
            refreshState.condition.close()
            try {
                // The service is set by the DI once the Retrofit that carries this interceptor exists.
                val service = refreshState.tokenService
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property tokenService has not been initialized"
                    )
                val response = service.refreshToken(tokenStorage.getRefreshToken()).execute()
                // A failed response or null body leaves storage unchanged, so waiters still see an
                // expired date and retry themselves.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        tokenStorage.setRefreshToken(body.refreshToken)
                        tokenStorage.setToken(body.token)
                        tokenStorage.setExpirationDate(body.expirationDate)
                    }
                }
            } catch (e: Throwable) {
                if (e is RestApiException.RequestException) {
                    val errors = e.errors
                    // Clearing storage makes later requests take the no-token path.
                    if (errors.first().code == "invalid_refresh_token") {
                        tokenStorage.clear()
                    }
                }
                // The gate is reopened before rethrowing so that waiters are not left blocked.
                refreshState.condition.open()
                refreshState.inProgress.set(false)
                throw e
            }
            refreshState.condition.open()
            refreshState.inProgress.set(false)
        } else {
            val isOpen = refreshState.condition.block(LOCK_TIMEOUT)
            if (!isOpen) {
                throw RestApiException.ServerUnavailableException
            }
            // This check runs after waking; if the other refresh left the date expired, this call
            // starts its own refresh.
            if (DateUtils.parseToMillis(tokenStorage.getExpirationDate()) <= DateTime().millis) {
                refreshToken()
            }
        }
    }
}
