package app.linkedin

/**
 * The OAuth 2 sign-in page of LinkedIn and the callback URL that LinkedInWebViewClient waits for.
 */
object LinkedInConfig {
    const val AUTHORIZATION_URL = "https://www.linkedin.com/uas/oauth2/authorization"
    const val REDIRECT_URI = "https://auth.example/linkedin_callback"
}
