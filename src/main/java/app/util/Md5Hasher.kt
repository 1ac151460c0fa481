package app.util

import java.security.MessageDigest

/**
 * MD5 hash utility
 * Pure Kotlin implementation without dependencies on app components
 */
object Md5Hasher {
    /**
     * Calculate MD5 hash of a string
     * @receiver String to hash
     * @return MD5 hash as hexadecimal string
     */
    fun String.md5(): String {
        val digest = MessageDigest.getInstance("MD5")
        // toByteArray() uses UTF-8, so the same text always hashes the same way on every device.
        val hashBytes = digest.digest(toByteArray())
        // Each byte becomes two lowercase hex digits, giving 32 characters for the 16-byte digest.
        return hashBytes.joinToString("") { "%02x".format(it) }
    }
}
