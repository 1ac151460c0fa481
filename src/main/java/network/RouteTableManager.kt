package network

import app.prefs.PrefsStore
import app.util.AppPreferences
import app.util.CrashReporter
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import ui.extensions.IpParser
import ui.extensions.IpValidator
import timber.log.Timber
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset

object RouteTableManager {

    private val TAG = "RouteTableManager"

    fun getRoutes(): List<RouteEntry> {
        ensureLoaded()
        return routes
    }

    /** Binary search over the routes, which are sorted by network start. */
    fun isChinaIp(ip: String): Boolean {
        ensureLoaded()
        val routesList = routes
        val target = IpValidator.ipToInt(ip)
        var low = 0
        var high = routesList.lastIndex
        while (low <= high) {
            // Written this way so that low + high is never summed and cannot overflow.
            val mid = (high - low) / 2 + low
            val entry = routesList[mid]
            if (entry.contains(target)) {
                return true
            }
            if (target > entry.network) {
                low = mid + 1
            } else {
                high = mid - 1
            }
        }
        return false
    }

    private var routes = emptyList<RouteEntry>()

    private class RouteComparator : Comparator<RouteEntry> {

        override fun compare(left: RouteEntry, right: RouteEntry): Int {
            return compareValues(left.network, right.network)
        }
    }

    /** Parses an "address/prefix" line into a route entry. */
    private fun parseRoute(line: String): RouteEntry {
        val parts = line.split('/')
        val address = parts[0]
        val prefix = parts[1].toInt()
        val ip = IpValidator.ipToInt(address)
        // Prefix 24 gives shift 8, so the network is the address with its low 8 bits cleared.
        val shift = 32 - prefix
        return RouteEntry(address, prefix, ip, ip and (-1 shl shift), shift)
    }

    private fun setRoutes(list: List<RouteEntry>) {
        // isChinaIp's binary search depends on this ordering by network.
        routes = list.sortedWith(RouteComparator())
    }

    private fun loadDefaultRoutes() {
        val list = ArrayList<RouteEntry>()
        val stream = KmApplication.appContext.resources.openRawResource(R.raw.cn_ip)
        BufferedReader(InputStreamReader(stream, Charset.forName("UTF-8"))).use { reader ->
            var line = reader.readLine()
            while (line != null) {
                list.add(parseRoute(line))
                line = reader.readLine()
            }
        }
        setRoutes(list)
        Timber.tag(TAG).d("initFromDefault newList ${list.size}")
    }

    private fun loadRemoteRoutes(ipAll: String) {
        val list = ArrayList<RouteEntry>()
        for (line in ipAll.split("\n")) {
            list.add(parseRoute(line))
        }
        setRoutes(list)
        Timber.tag(TAG).d("initFromRemote newList ${list.size}")
    }

    @Synchronized
    fun ensureLoaded() {
        // A non-empty table returns here, so a loaded list is never reread; the outer catch only
        // logs, which can leave routes empty.
        runCatching {
            if (routes.isNotEmpty()) return
            val ipAll = PrefsStore.IpTablePrefs.ipTable
            if (ipAll.isNullOrBlank()) {
                loadDefaultRoutes()
            } else {
                // A corrupt stored table is logged and replaced by the bundled list, so lookups
                // still have data.
                runCatching { loadRemoteRoutes(ipAll) }
                    .getOrElse {
                        CrashReporter.logException(it)
                        loadDefaultRoutes()
                    }
            }
        }.onFailure { CrashReporter.logException(it) }
    }

    /** Returns true when the received md5 differs from the stored one or the stored table is not valid. */
    fun shouldUpdateMd5(md5: String): Boolean {
        Timber.tag(TAG).d("receive md5 $md5")
        val old = PrefsStore.IpTablePrefs
        if (old.md5 != md5 || !IpValidator.isValid(old.ipTable)) {
            Timber.tag(TAG).d("old md5 ${old.md5}, new md5 $md5")
            return true
        }
        Timber.tag(TAG).d("md5 is same, not to update")
        return false
    }

    /** Converts APNIC "apnic|CN|ipv4" records into "address/prefix" lines, applies and stores them. */
    fun updateFromResponse(response: String, md5: String) {
        val lines = response.split("\n").filter { it.startsWith("apnic|CN|ipv4") }
        val sb = StringBuilder()
        for (line in lines) {
            val parts = line.split("|")
            // Field 3 is the start address and field 4 the address count. Each step takes the
            // largest block that starts there and fits the count, so 256 gives "/24" and 768
            // from a /23 boundary gives a "/23" and a "/24".
            var start = IpValidator.ipToInt(parts[3]).toLong() and 0xffffffffL
            var count = parts[4].toLong()
            while (count > 0) {
                var bits = 0
                while (bits < 32 && (2L shl bits) <= count && start % (2L shl bits) == 0L) {
                    bits++
                }
                // Separates lines with newlines and leaves none at the end, because
                // loadRemoteRoutes parses every split piece.
                if (sb.isNotEmpty()) {
                    sb.append("\n")
                }
                sb.append(IpParser.intToIp(start.toInt()) + "/" + (32 - bits))
                start += 1L shl bits
                count -= 1L shl bits
            }
        }
        val ipAll = sb.toString()
        loadRemoteRoutes(ipAll)
        // Runs only after loadRemoteRoutes has parsed the text, so a table that throws while
        // parsing is never saved together with its md5.
        AppPreferences.saveRemoteIpTable(ipAll, md5)
    }
}
