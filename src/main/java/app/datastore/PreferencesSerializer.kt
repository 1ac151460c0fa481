package app.datastore

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

class PreferencesSerializer private constructor() {

    companion object Default {
        @Throws(g0.a_2::class)
        fun readFrom(input: InputStream): PreferenceMap {
            // Parse failures are rethrown as g0.a_2 with the original exception as cause, matching
            // the declared @Throws.
            try {
                return PreferenceMap.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                throw g0.a_2("Unable to parse preferences proto.", e)
            }
        }
    }
}
