package app.linkedin

/**
 * The OAuth 2 sign-in page of LinkedIn and the callback URL that LinkedInWebViewClient waits for.
 */
object LinkedInConfig {
    /** LinkedIn's OAuth 2 address (page and token exchange); a setting may point it at another server. */
    @JvmField
    var baseUrl: String = System.getProperty("linked.in.base.url", "https://www.linkedin.com/uas/oauth2/")
    val AUTHORIZATION_URL: String get() = baseUrl + "authorization"
    const val REDIRECT_URI = "https://auth.example/linkedin_callback"
}
