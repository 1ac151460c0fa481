package client

/** The platform a client tells the VPN server at login. */
enum class ClientType(val code: Int) {
    /**
     * The code, not the name, is what the server gets, so keep 1 for Android.
     */
    ANDROID(1)
}
