package authresult

/** The outcome of a sign-in; any outcome that arrives starts the session. */
open class AuthorizeResult
