package com.obdeza.net

import app.network.BackendApi
import app.network.HttpUtils
import app.prefs.PrefsStore.GlobalPrefs
import com.obdeza.net.network.api.model.Account
import network.DomainManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BackendStandIn
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class BackendApiTest {

    /**
     * Fixed UDP and TCP ports handed to the backend for the servers it lists.
     */
    private val backend = BackendStandIn(udpPort = 7001, tcpPort = 7002)
    private lateinit var domain: String

    @Before
    fun start() {
        domain = backend.start()
        // While GlobalPrefs.domain is set, the API calls only this address.
        GlobalPrefs.domain = domain
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun failuresReachTheCaller() {
        val account = BackendApi.register().data!!
        // failNext spoils only the next call: this call returns status 0 with the message, and the
        // call after it succeeds with status 1.
        backend.failNext = "Server busy"
        val failed = BackendApi.lines()
        assertEquals(0 to "Server busy", failed.status to failed.msg)
        assertEquals(1, BackendApi.lines().status)

        // A token the backend did not issue comes back as STATUS_TOKEN_EXPIRED, not as an
        // exception.
        assertEquals(HttpUtils.STATUS_TOKEN_EXPIRED, BackendApi.reminders(Account(account.id, "stale")).status)

        // Started and stopped at once, so nothing listens at its address.
        val dead = BackendStandIn().run { start().also { stop() } }
        GlobalPrefs.domain = dead
        // With GlobalPrefs.domain set, a refused connection is thrown as IOException and no other
        // domain is tried.
        assertThrows(IOException::class.java) { BackendApi.lines() }

        // Once the domain is cleared, DomainManager picks the domain: it passes over the dead
        // saved one and keeps the one that answered.
        GlobalPrefs.domain = null
        DomainManager.saveSuccessDomain(listOf(dead, domain), dead)
        assertEquals(1, BackendApi.lines().status)
        assertEquals(domain, DomainManager.currentDomain())
    }
}
