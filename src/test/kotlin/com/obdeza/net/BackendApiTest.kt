package com.obdeza.net

import app.network.BackendApi
import app.network.HttpUtils
import app.prefs.PrefsStore.GlobalPrefs
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.RemainPlan
import network.DomainManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BackendStandIn
import java.io.IOException
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class BackendApiTest {

    private val backend = BackendStandIn(udpPort = 7001, tcpPort = 7002)
    private lateinit var domain: String

    @Before
    fun start() {
        domain = backend.start()
        GlobalPrefs.domain = domain
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun startCallsReadTheAccountsState() {
        val account = BackendApi.register().data!!
        assertNotEquals(account.id, BackendApi.register().data!!.id)
        val lines = BackendApi.lines().data!!
        assertEquals(listOf(1, 2), lines.map { it.id })
        assertEquals("127.0.0.1_7001_7002", lines[0].servers!!.single().serverKey)
        assertEquals(20f, BackendApi.price().data!!.price3Discount)
        assertEquals("1.7", BackendApi.appVersion().data!!.versionNo)
        assertEquals(1, BackendApi.accountAvailable(account, 2).data!!.code)

        GlobalPrefs.language = "en"
        assertEquals(RemainPlan("3 days", "2.00 GB"), BackendApi.remainPlan(account).data)
        backend.members.getValue(account.id).expiresOn = LocalDate.now()
        GlobalPrefs.language = "zh"
        assertEquals("已到期", BackendApi.remainPlan(account).data!!.leftDayStr)
        val available = BackendApi.accountAvailable(account, 2).data!!
        assertEquals(0, available.code)
        assertEquals("127.0.0.1", available.memberIP)
        assertEquals("tcp,udp", available.servers!!.single().protocolPriority)
    }

    @Test
    fun handledRemindersAreNotSentAgain() {
        val account = BackendApi.register().data!!
        val reminders = BackendApi.reminders(account).data!!
        assertEquals(listOf("0", "2", "1"), reminders.map { it.reminderType })
        assertTrue(reminders[1].reminderText.contains("<a href=\"$domain/notice/2\">"))

        assertEquals(1, BackendApi.markReminderHandled(account, "1").status)
        assertEquals(0, BackendApi.markReminderHandled(account, "9").status)
        assertEquals(listOf("2", "3"), BackendApi.reminders(account).data!!.map { it.reminderId })
        assertEquals(3, BackendApi.reminders(BackendApi.register().data!!).data!!.size)
    }

    @Test
    fun failuresReachTheCaller() {
        val account = BackendApi.register().data!!
        backend.failNext = "Server busy"
        val failed = BackendApi.lines()
        assertEquals(0 to "Server busy", failed.status to failed.msg)
        assertEquals(1, BackendApi.lines().status)

        HttpUtils.setTokenExpired(false)
        assertEquals(HttpUtils.STATUS_TOKEN_EXPIRED, BackendApi.reminders(Account(account.id, "stale")).status)
        assertTrue(HttpUtils.isTokenExpired())

        val dead = BackendStandIn().run { start().also { stop() } }
        GlobalPrefs.domain = dead
        assertThrows(IOException::class.java) { BackendApi.lines() }

        GlobalPrefs.domain = null
        DomainManager.saveSuccessDomain(listOf(dead, domain), dead)
        assertEquals(1, BackendApi.lines().status)
        assertEquals(domain, DomainManager.currentDomain())
    }
}
