package header

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The first interceptor of the API client: every call asks for JSON.
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
