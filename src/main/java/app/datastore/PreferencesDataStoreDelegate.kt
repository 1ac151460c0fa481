/*
 * Lazily creates one preferences DataStore per delegate instance and returns it on every property
 * read. getValue forwards to getStore, which uses double-checked locking on a volatile cache so
 * that concurrent first reads create only one store. The name, migrations, corruption handler and
 * scope are fixed at construction.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty

class PreferencesDataStoreDelegate(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    /**
     * Volatile so that a store published inside the lock is seen by threads taking the lock-free
     * fast path.
     */
    @Volatile
    private var cachedStore: DataStore<Preferences>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: kotlin.reflect.KProperty<*>): DataStore<Preferences> {
        return getStore(thisRef, property)
    }

    private fun getStore(thisRef: Context, property: kotlin.reflect.KProperty<*>): DataStore<Preferences> {
        // The fast path reads the cache without locking. The second check inside synchronized
        // stops a thread that waited on the lock from creating a second store.
        return cachedStore ?: synchronized(lock) {
            cachedStore ?: run {
                // Migrations and the file path are built from the application context rather than
                // from thisRef itself.
                val applicationContext = thisRef.applicationContext
                PreferenceDataStoreFactory.create(
                    corruptionHandler,
                    produceMigrations(applicationContext),
                    scope
                ) {
                    // The factory calls this lambda itself. The name gets its .preferences_pb
                    // suffix through preferencesFile.
                    applicationContext.preferencesFile(name)
                }.also { cachedStore = it }
            }
        }
    }
}
