package ui.extensions

import android.content.Intent
import android.net.Uri
import android.util.Patterns
import logging.Logger
import com.obdeza.net.KmApplication
import java.net.Inet6Address
import java.net.InetAddress

val String?.isNotNullOrBlank: Boolean
    get() = !this.isNullOrBlank()

/** A dotted IPv4 literal; a host name is not one, and no name is looked up. */
val String.isIpv4: Boolean
    get() {
        return Patterns.IP_ADDRESS.matcher(this).matches()
    }

/** An IPv6 literal; a host name has no colon, so it is not looked up. */
val String.isIpv6: Boolean
    get() {
        return contains(':') && this.toInetAddress() is Inet6Address
    }

/**
 * Same 31-multiplier formula as String.hashCode, with Int overflow wrapping; "ab" gives 31*97+98 =
 * 3105.
 */
fun String.stringHash(): Int {
    var hash = 0
    for (element in this) {
        hash = 31 * hash + element.code
    }
    return hash
}

fun String.openInBrowser(onFailure: (() -> Unit)? = null) {
    Intent(Intent.ACTION_VIEW).apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }.run {
        runCatching {
            val url = this@openInBrowser

            Logger.log("Open Browser URL: $url")

            setData(Uri.parse(url))
            // onFailure runs when no activity can handle the URL, and also when anything above
            // throws.
            if (activities.isEmpty()) {
                onFailure?.invoke()
            } else {
                KmApplication.appContext.startActivity(this)
            }
        }.onFailure {
            onFailure?.invoke()
        }
    }
}

/**
 * getByName resolves host names through DNS and may block; any failure is logged and yields null,
 * so isIpv6 returns false.
 */
fun String.toInetAddress(): InetAddress? {
    return runCatching {
        InetAddress.getByName(this)
    }.onFailure {
        Logger.logError(it, "toInetAddress failed")
    }.getOrNull()
}

// Packs the four dotted octets into one unsigned value, most significant first
fun String.ipv4ToInt(): UInt {
    val parts = this.split(".")
    if (parts.size != 4) return 0.toUInt()

    var result = 0u
    result = result or parts[0].toUInt().shl(24)
    result = result or parts[1].toUInt().shl(16)
    result = result or parts[2].toUInt().shl(8)
    result = result or parts[3].toUInt()
    return result
}

object IpValidator {
    private val ROUTE = Regex("""\d{1,3}(\.\d{1,3}){3}/\d{1,2}""")

    fun ipToInt(ip: String): Int = ip.ipv4ToInt().toInt()

    /** A stored table is valid when it is not blank and every line is an "address/prefix" route. */
    fun isValid(table: String?): Boolean =
        !table.isNullOrBlank() && table.split("\n").all { ROUTE.matches(it) }
}
