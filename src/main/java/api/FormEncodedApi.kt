package api

import com.quaderel.data.rest.model.authorization.LinkedInAccessTokenResponse
import io.reactivex.Single

/**
 * The service that FormEncodedRequestSender hands a form-encoded body to, with its content type;
 * the answer is the token response that ResultMapper.ACCESS_TOKEN reads.
 */
interface FormEncodedApi {

    fun send(body: String, contentType: String): Single<LinkedInAccessTokenResponse>
}
