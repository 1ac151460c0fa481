package com.obdeza.net

import network.DomainManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.MessageDigest
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DomainManagerTest {

    /** Every second hex digit of the key's md5, as the backend's domain names are made. */
    private fun halfMd5(key: String): String =
        MessageDigest.getInstance("MD5").digest(key.toByteArray())
            .joinToString("") { "%02x".format(it) }
            .filterIndexed { i, _ -> i % 2 == 0 }

    @Test
    fun domainListIsMadeFromTheGmtDate() {
        // GMT, so the expected date does not depend on the local time zone.
        val now = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val domains = DomainManager.buildDefaultDomains()

        // The name is km, the year, y-, a two-digit month, m- and a two-digit day.
        assertEquals("km2026y-03m-01", DomainManager.formatDomainName(2026, 3, 1))
        assertEquals(3, domains.size)
        // The first two domains come from days 01 and 02 of the current month, and the third is
        // the fixed fallback.
        listOf("01", "02").forEachIndexed { i, day ->
            val key = "km%dy-%02dm-%s".format(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, day)
            // Each domain is three digits, then the 16 even-indexed hex digits of the key's
            // 32-digit md5, then .xyz.
            assertTrue(domains[i], Regex("https://[0-9]{3}\\.${halfMd5(key)}\\.xyz").matches(domains[i]))
        }
        assertEquals("https://fallback.example", domains[2])
    }

    @Test
    fun currentDomainFollowsTheSavedSuccess() {
        // Clears any saved success, so the default list is used.
        DomainManager.resetDomains()
        val defaults = DomainManager.buildDefaultDomains()
        // Only the part after the three-digit label is compared.
        assertTrue(DomainManager.currentDomain().endsWith(defaults[0].substringAfter('.')))

        val list = listOf("https://a.example", "https://b.example")
        DomainManager.saveSuccessDomain(list, "https://b.example")
        assertEquals("https://b.example", DomainManager.currentDomain())
        // A success domain that is not in the list falls back to the list's first entry.
        DomainManager.saveSuccessDomain(list, "https://unknown.example")
        assertEquals("https://a.example", DomainManager.currentDomain())
        // The live chat host is the current domain with livechat in place of its first label.
        assertEquals("https://livechat.example", DomainManager.buildLiveChatUrl())
        // The fallback domain's live chat, which carries the account, is also reached over https.
        DomainManager.saveSuccessDomain(defaults, "https://fallback.example")
        assertEquals("https://livechat.fallback.example", DomainManager.buildLiveChatUrl())
    }
}
