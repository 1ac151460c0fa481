package network

import app.prefs.PrefsStore.GlobalPrefs
import app.util.Md5Hasher
import timber.log.Timber
import java.util.Calendar
import java.util.TimeZone
import kotlin.random.Random

object DomainManager {

    private val TAG = "Md5DomainManager"

    private var domains = emptyList<String>()
    private var index = 0

    /**
     * Starts empty, so the first call always loads the default list; running past the last entry
     * also reloads it and starts again at index 0.
     * The domain setting, when set, comes before the list.
     */
    fun currentDomain(): String {
        GlobalPrefs.domain?.let { return it }
        return synchronized(this) {
            if (index > domains.lastIndex) {
                loadDefaultDomains()
            }
            val domain = domains[index]
            Timber.d("index $domain")
            domain
        }
    }

    /** The domains the HTTP layer tries in turn: the domain setting alone when it is set. */
    fun domainList(): List<String> {
        GlobalPrefs.domain?.let { return listOf(it) }
        return synchronized(this) {
            currentDomain()
            domains
        }
    }

    fun resetDomains() {
        synchronized(this) { loadDefaultDomains() }
    }

    private val DIGITS = arrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9')

    fun formatDomainName(year: Int, month: Int, day: Int): String {
        return String.format("km%dy-%02dm-%02d", year, month, day)
    }

    /**
     * Computed in GMT so every device builds the same year and month, whatever its local zone.
     * Read afresh each time, so a process that runs into a new month builds that month's domains.
     */
    private val gmtCalendar: Calendar
        get() = Calendar.getInstance(TimeZone.getTimeZone("GMT"))

    fun saveSuccessDomain(list: List<String>, successDomain: String) {
        synchronized(this) {
            val idx = list.indexOf(successDomain)
            // A domain not in the list restarts at the first entry rather than leaving the index
            // at -1.
            index = if (idx < 0) 0 else idx
            domains = list

            Timber.tag(TAG).d("saveSuccessDomain: domain $successDomain, domainList $domains, index $index")
        }
    }

    private fun randomDigit(seed: Long): Char {
        val random = Random(seed)
        return DIGITS[random.nextInt(0, DIGITS.size)]
    }

    fun buildDomainUrl(key: String): String {
        val sb = StringBuilder()
        sb.append("https://")
        val ts = System.currentTimeMillis()
        // Each digit uses its own seed (ts, ts+1, ts+2), so the three digits can differ while
        // still coming from one timestamp.
        repeat(3) { i ->
            sb.append(randomDigit(ts + i))
        }
        sb.append(".")
        val md5Key = with(Md5Hasher) { key.md5() }
        var i = 0
        // Keeps only the characters at even positions, which halves the hash; i is shared across
        // the filter calls.
        sb.append(md5Key.filter { i++ % 2 == 0 }).append(".xyz")
        return sb.toString()
    }

    fun buildDefaultDomains(): List<String> {
        val year = gmtCalendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so March comes back as 2 and is stored as 3, giving
        // "-03m-01" for day 1.
        val month = gmtCalendar.get(Calendar.MONTH) + 1
        return listOf(
                buildDomainUrl(formatDomainName(year, month, 1)),
                buildDomainUrl(formatDomainName(year, month, 2)),
                "https://fallback.example"
        )
    }

    private fun loadDefaultDomains() {
        domains = buildDefaultDomains()
        index = 0
    }

    /** Live chat URL: the fixed fallback domain maps to its own host, others replace the first label with "livechat". */
    fun buildLiveChatUrl(): String {
        val domain = currentDomain()
        if (domain == "https://fallback.example") {
            return "https://livechat.fallback.example"
        }
        val sb = StringBuilder("https://livechat")
        domain.split(".").forEachIndexed { idx, part ->
            if (idx != 0) {
                sb.append('.')
                sb.append(part)
            }
        }
        return sb.toString()
    }
}
