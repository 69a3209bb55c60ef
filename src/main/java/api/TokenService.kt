package api

import com.quaderel.data.rest.model.auth.LoginResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The token refresh call. It is made from the main Retrofit, so the path resolves to
 * "/api/v1/tokens", the one TokenInterceptor lets through without refreshing first.
 */
interface TokenService {

    @FormUrlEncoded
    @POST("tokens")
    fun refreshToken(
        @Field("refresh_token") refreshToken: String
    ): Call<LoginResponse>
}
