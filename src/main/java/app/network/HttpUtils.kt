package app.network

/** The app's HTTP layer. */
object HttpUtils {
    /** Set when the backend refuses the stored token; a newly saved token clears it. */
    @Volatile
    private var tokenExpired = false

    fun setTokenExpired(expired: Boolean) {
        tokenExpired = expired
    }
}
