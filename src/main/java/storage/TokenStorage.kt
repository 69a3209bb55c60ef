package storage

/**
 * Where the API tokens are kept. An empty token means nobody is signed in.
 */
interface TokenStorage {
    fun getToken(): String
    fun setToken(token: String)
    fun getRefreshToken(): String
    fun setRefreshToken(refreshToken: String)
    fun getExpirationDate(): String
    fun setExpirationDate(expirationDate: String)
    fun clear()
}
