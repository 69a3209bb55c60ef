/*
 * Turns failed HTTP responses into RestApiException subtypes for OkHttp callers. intercept passes
 * the request along the chain and returns a successful response unchanged. For any other status it
 * reads an event id from the URL path, asks createException to map the status code and the parsed
 * JSON error list, closes the response and throws the result. Any exception that is not a
 * RestApiException, including the IllegalStateException that createException returns, becomes
 * ServerUnavailableException or NoInternetException depending on whether the NetworkChecker
 * reports a connection.
 */
package api.error

import app.error.RestErrorDomainModel

import com.google.gson.GsonBuilder

import com.quaderel.domain.exceptions.RestApiException

import app.network.NetworkChecker

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class ErrorInterceptor(private val networkChecker: NetworkChecker) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response

        return try {
            response = chain.proceed(chain.request())

            if (response.isSuccessful) response
            else {
                // The event id is the path segment that follows "events"
                val arrUrl: List<String> = chain.request().url().encodedPath().split("/")
                var eventId: Int? = null

                // The loop stops one short of the last index, so arrUrl[i + 1] is always in range.
                // For example, "/api/events/42/sessions" splits to ["", "api", "events", "42",
                // "sessions"], which gives 42. A trailing "events" or a non-numeric next segment
                // leaves the id null.
                for (i in 0 until arrUrl.lastIndex) {
                    when (arrUrl[i]) {
                        "events" -> {
                            eventId = arrUrl[i + 1].toIntOrNull()
                            break
                        }
                        else -> continue
                    }
                }

                // createException returns a Throwable, and this line throws it. The finally block
                // closes the response even if parsing fails. The body has already been read into a
                // buffer by then.
                throw try {
                    createException(response.code(), response.body(), eventId)
                } finally {
                    response.close()
                }
            }
        } catch (e: RestApiException) {
            // Rethrows so the mapped exceptions are not reclassified by the generic catch below.
            throw e
        } catch (e: Exception) {
            // Any other failure: with a network up the server is at fault, without one there is no
            // internet.
            if (networkChecker.isConnected()) throw RestApiException.ServerUnavailableException
            else throw RestApiException.NoInternetException
        }
    }

    private fun createException(
        responseCode: Int,
        body: ResponseBody?,
        eventId: Int?
    ): Throwable {
        if (body != null) {
            val source = body.source()
            // Requesting Long.MAX_VALUE bytes buffers the whole body. The string is then read from
            // a clone, so the source buffer itself is not consumed.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer
            // Uses the charset from the Content-Type header, falling back to UTF-8 when the header
            // or its charset is absent.
            val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            val clone = buffer.clone()
            clone.readString(charset).let { bodyString ->
                if (bodyString.isNotEmpty()) {
                    val converter = GsonBuilder().create().fromJson<ApiError>(
                        bodyString,
                        ApiError::class.java!!
                    )
                    val error = converter.errors.map { RestErrorDomainModel(it.code, it.message) }

                    // A 500 becomes ServerUnavailableException whatever the body says. A 404 or
                    // 401 carries the parsed errors, and any other status becomes
                    // RequestException.
                    return when (responseCode) {
                        500 -> RestApiException.ServerUnavailableException
                        404 -> RestApiException.NotFoundException(error)
                        401 -> RestApiException.NotAuthenticatedException(error)
                        // For a 403, the subtype is chosen by the code of the first error entry.
                        // An access-code error carries the event id taken from the path.
                        403 -> when (error.first().code) {
                            "user_access.access_code_missing",
                            "user_access.access_code_invalid" -> RestApiException.AccessCodeInvalid(
                                eventId
                            )

                            "user_access.you_dont_have_access_for_component" -> RestApiException.NotFoundException(
                                error
                            )

                            "not_authorized_with_whitelist" -> RestApiException.WhiteListException(
                                error
                            )

                            else -> RestApiException.NotAuthorizedException(error)
                        }
                        else -> RestApiException.RequestException(error)
                    }
                } else {
                    // This is returned rather than thrown, but intercept throws it and its generic
                    // catch turns it into a connectivity-based exception.
                    return IllegalStateException("Error message is empty")
                }
            }
        } else {
            return IllegalStateException("Response body is null")
        }
    }
}
