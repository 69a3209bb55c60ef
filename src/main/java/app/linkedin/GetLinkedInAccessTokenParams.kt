package app.linkedin

/**
 * The authorization code that LinkedIn's sign-in page returned to the callback URL.
 */
data class GetLinkedInAccessTokenParams(val code: String)
