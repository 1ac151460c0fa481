package com.obdeza.net

import app.json.JsonUtil
import com.obdeza.net.network.api.model.AccountAvailable
import com.obdeza.net.network.api.model.BaseResponseModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Type

@RunWith(RobolectricTestRunner::class)
class BackendModelsTest {

    /**
     * The adapter is built from a parameterized type at run time, because Moshi cannot see the
     * erased type argument T.
     */
    private fun <T> envelope(data: Type): JsonAdapter<BaseResponseModel<T>> =
        JsonUtil.moshi.adapter(Types.newParameterizedType(BaseResponseModel::class.java, data))

    @Test
    fun missingRequiredFieldIsRefused() {
        val adapter = envelope<AccountAvailable>(AccountAvailable::class.java)

        // Code is required in AccountAvailable, so leaving it out throws instead of defaulting.
        val noCode = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"Status":1,"Msg":"","Data":{"Value":30}}""")
        }
        assertTrue(noCode.message, noCode.message!!.contains("'code' (JSON name 'Code') missing at \$.Data"))
        // Msg is required in the envelope itself, even when Data is null.
        val noMsg = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"Status":0,"Data":null}""")
        }
        assertTrue(noMsg.message, noMsg.message!!.contains("'msg' (JSON name 'Msg') missing"))
    }
}
