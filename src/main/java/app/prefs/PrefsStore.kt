package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.obdeza.net.KmApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The app's stored settings, one SharedPreferences file per group. */
object PrefsStore {

    /**
     * The key is the property's name, so renaming a property loses its stored value; a null value
     * removes the key.
     */
    private class StringPref(private val file: String) : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? =
            prefs(file).getString(property.name, null)

        /**
         * apply changes memory at once and writes the disk later.
         */
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) =
            prefs(file).edit().putString(property.name, value).apply()
    }

    /**
     * Each group's file name is the one given to StringPref.
     */
    private fun prefs(file: String): SharedPreferences =
        KmApplication.appContext.getSharedPreferences(file, Context.MODE_PRIVATE)

    object GlobalPrefs {
        // These share the "global" file; their keys differ by property name.
        var language: String? by StringPref("global")
        var lines: String? by StringPref("global")
        var localGroups: String? by StringPref("global")
        /** When set (e.g. "http://127.0.0.1:8080"), the only backend domain; runs and tests set it. */
        var domain: String? by StringPref("global")
        private var account: String? by StringPref("global")
        private var selectedLines: String? by StringPref("global")
        private var token: String? by StringPref("global")
        private var price: String? by StringPref("global")

        // Lazy, so it starts from the stored value on first use.
        private val selectedLine by lazy { MutableStateFlow(selectedLineId) }

        /** The line the user chose, 0 for none, as it changes. */
        val selectedLineIds: Flow<Int>
            get() = selectedLine

        // Zero when nothing is stored.
        var selectedLineId: Int
            get() = prefs("global").getInt("selectedLineId", 0)
            set(value) {
                // Stored before the flow is updated, so a collector that reads the preference sees
                // the new value.
                prefs("global").edit().putInt("selectedLineId", value).apply()
                selectedLine.value = value
            }

        /** When set ("host:port"), the DNS server smart mode asks instead of 8.8.8.8; runs and tests set it. */
        var dnsServer: String? by StringPref("global")

        fun getLocalPref(): String? = language

        /** The speed-up mode: 1 all traffic, 2 chosen apps, 3 smart. */
        var mode: Int
            get() = prefs("global").getInt("mode", 1)
            set(value) = prefs("global").edit().putInt("mode", value).apply()

        // One when nothing is stored.
        fun getLocalMode(): Int = mode

        fun getLocalLines(): String? = selectedLines

        fun getLocalAccount(): String? = account

        fun setLocalAccount(value: String) {
            account = value
        }

        fun saveToken(value: String?) {
            token = value
        }

        fun getPriceJson(): String? = price

        fun setPriceJson(value: String) {
            price = value
        }
    }

    /** What the backend told about the current connection. */
    object Session {
        /**
         * A separate file, so clearing the session leaves the global settings untouched.
         */
        var memberIp: String? by StringPref("session")
    }

    object IpTablePrefs {
        /**
         * Table and md5 share a file; write both together so they match.
         */
        var ipTable: String? by StringPref("ip_table")
        var md5: String? by StringPref("ip_table")
    }
}
