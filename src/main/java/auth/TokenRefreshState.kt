package auth

import android.os.ConditionVariable
import api.TokenService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared by TokenInterceptor and the DI that builds it: the service is set only after the Retrofit
 * that needs the interceptor is built. The condition opens when a refresh ends; the flag is set
 * while one runs.
 */
class TokenRefreshState {
    @JvmField
    var tokenService: TokenService? = null

    @JvmField
    val condition = ConditionVariable()

    @JvmField
    val inProgress = AtomicBoolean(false)
}
