package com.obdeza.net

import network.RouteTableManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouteTableManagerTest {

    /**
     * A delegation file: a header line, then one record per allocation. Only the CN ipv4 record
     * ends up in the routes.
     */
    private val apnic = """
        2|apnic|20260101|3|19830613|20251231|+1000
        apnic|CN|ipv4|36.96.0.0|768|20100101|allocated
        apnic|JP|ipv4|1.0.16.0|4096|20110412|allocated
        apnic|CN|ipv6|2001:250::|35|20000426|allocated
    """.trimIndent()

    @Test
    fun chinaAddressesComeFromTheBundledThenTheUpdatedTable() {
        assertTrue(RouteTableManager.isChinaIp("1.0.1.5"))
        assertTrue(RouteTableManager.isChinaIp("223.5.5.5"))
        assertTrue(RouteTableManager.isChinaIp("180.76.1.1"))
        assertFalse(RouteTableManager.isChinaIp("8.8.8.8"))
        assertTrue(RouteTableManager.shouldUpdateMd5("md5-1"))

        RouteTableManager.updateFromResponse(apnic, "md5-1")
        // 768 addresses: 36.96.0.0/23 and 36.96.2.0/24.
        assertEquals(listOf("36.96.0.0/23", "36.96.2.0/24"), RouteTableManager.getRoutes().map { "${it.address}/${it.prefix}" })
        assertTrue(RouteTableManager.isChinaIp("36.96.2.9"))
        assertFalse(RouteTableManager.isChinaIp("36.96.3.0"))
        assertFalse(RouteTableManager.isChinaIp("1.0.16.1"))
        assertFalse(RouteTableManager.isChinaIp("1.0.1.5"))
        assertFalse(RouteTableManager.shouldUpdateMd5("md5-1"))
    }
}
