package com.obdeza.net

import app.json.JsonUtil
import app.prefs.PrefsStore
import com.obdeza.net.network.api.model.AccountAvailable
import com.obdeza.net.network.api.model.BaseResponseModel
import com.obdeza.net.network.api.model.VpnLine
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tunnel.SocketType
import java.lang.reflect.Type

@RunWith(RobolectricTestRunner::class)
class BackendModelsTest {

    private fun <T> envelope(data: Type): JsonAdapter<BaseResponseModel<T>> =
        JsonUtil.moshi.adapter(Types.newParameterizedType(BaseResponseModel::class.java, data))

    @Test
    fun accountAvailableEnvelopeReadsAndWritesBack() {
        val json = """{"Status":1,"Msg":"","Extra":true,"Data":{"Code":0,"Value":30,"MemberIP":"10.8.0.2",
            "Servers":[{"ServerIP":"127.0.0.1","UdpPort":5000,"TcpPort":5001,"ProtocolPriority":"tcp, udp"}],
            "Timeout":800,"TryTimes":2}}"""
        val adapter = envelope<AccountAvailable>(AccountAvailable::class.java)
        val response = adapter.fromJson(json)!!

        assertEquals(1, response.status)
        assertEquals(30, response.data.value)
        assertEquals("10.8.0.2", response.data.memberIP)
        assertNull(response.data.serverPriority)
        val server = response.data.servers!!.single()
        assertEquals("127.0.0.1_5000_5001", server.serverKey)
        assertEquals(listOf(SocketType.TCP, SocketType.UDP), server.getProtocols())
        assertEquals(response, adapter.fromJson(adapter.toJson(response)))
    }

    @Test
    fun lineListEnvelopeFollowsTheStoredLanguage() {
        val json = """{"Status":1,"Msg":"ok","Data":[{"LineId":3,"LineName":"日本","LineNameEN":"Japan","LineImage":"JP"},
            {"LineId":4,"LineName":"美國","LineNameEN":"USA","LineImage":"https://img/us.png","pingValue":35}]}"""
        val lines = envelope<List<VpnLine>>(Types.newParameterizedType(List::class.java, VpnLine::class.java))
            .fromJson(json)!!.data

        assertEquals(listOf(3, 4), lines.map { it.id })
        assertEquals(35L, lines[1].pingValue)
        assertEquals(R.drawable.jp_flag_img, lines[0].getFlagResource())
        assertEquals(0, lines[1].getFlagResource())
        assertEquals("日本", lines[0].getLocalizedName())
        PrefsStore.GlobalPrefs.language = "en"
        assertEquals("Japan", lines[0].getLocalizedName())
    }

    @Test
    fun missingRequiredFieldIsRefused() {
        val adapter = envelope<AccountAvailable>(AccountAvailable::class.java)

        val noCode = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"Status":1,"Msg":"","Data":{"Value":30}}""")
        }
        assertTrue(noCode.message, noCode.message!!.contains("'code' (JSON name 'Code') missing at \$.Data"))
        val noMsg = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"Status":0,"Data":null}""")
        }
        assertTrue(noMsg.message, noMsg.message!!.contains("'msg' (JSON name 'Msg') missing"))
    }
}
