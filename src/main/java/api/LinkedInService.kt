package api

import com.quaderel.data.rest.model.authorization.LinkedInAccessTokenResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * LinkedIn's OAuth 2 token exchange: the authorization code from the sign-in page for an access
 * token.
 */
interface LinkedInService {

    @FormUrlEncoded
    @POST("accessToken")
    fun getAccessToken(
        @Field("grant_type") grantType: String,
        @Field("code") code: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Single<LinkedInAccessTokenResponse>
}
