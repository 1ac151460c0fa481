package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

class PreferencesSerializer private constructor() {

    companion object Default {
        @Throws(CorruptionException::class)
        fun readFrom(input: InputStream): PreferenceMap {
            // Parse failures are rethrown as CorruptionException with the original exception as cause, matching
            // the declared @Throws.
            try {
                return PreferenceMap.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                throw CorruptionException("Unable to parse preferences proto.", e)
            }
        }
    }
}
