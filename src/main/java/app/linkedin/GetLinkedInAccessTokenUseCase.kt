/*
 * Sends LinkedIn's token request with the authorization_code grant, the code from the params, the
 * fixed redirect URI, and the client id and secret read from string resources, on the facade's
 * subscribe and observe schedulers.
 */
package app.linkedin

import android.content.Context
import api.LinkedInService
import app.discussion.nav.ResultMapper
import com.quaderel.sephora.R
import io.reactivex.Single
import javax.inject.Inject
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Exchanges the authorization code for a LinkedIn access token; emits the token alone
 * (ResultMapper case 7).
 */
class GetLinkedInAccessTokenUseCase @Inject constructor(
    private val _linkedInService: LinkedInService,
    private val _context: Context,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    /**
     * OAuth 2 requires this redirect URI to match the one the sign-in page was opened with; the
     * final cast narrows ResultMapper's untyped result, so the Single emits a String.
     */
    fun buildUseCaseSingle(params: GetLinkedInAccessTokenParams): Single<String> =
        applySchedulers(
            _linkedInService.getAccessToken(
                "authorization_code",
                params.code,
                LinkedInConfig.REDIRECT_URI,
                _context.getString(R.string.LINKEDIN_CLIENT_ID),
                _context.getString(R.string.LINKEDIN_CLIENT_SECRET)
            ).map(ResultMapper(7)).map { it as String }
        )
}
