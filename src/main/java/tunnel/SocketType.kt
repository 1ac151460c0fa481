/*
 * Maps the transport codes "udp" and "tcp" to SocketType, returning null for any other code.
 */
package tunnel

enum class SocketType(val code: String) {
    UDP("udp"),
    TCP("tcp");

    companion object {
        fun fromCode(code: String): SocketType? = entries.find { it.code == code }
    }
}
