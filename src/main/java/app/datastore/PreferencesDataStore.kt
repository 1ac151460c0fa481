/*
 * Builds a read-only property delegate that lazily opens a preferences DataStore for a Context,
 * passing every setting unchanged to PreferencesDataStoreDelegate.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.ReadOnlyProperty

/**
 * By default there is no corruption handler and no migrations, and the scope runs on the IO
 * dispatcher under a SupervisorJob, so one failed child does not cancel the others. Each call
 * creates a separate delegate with its own cache.
 */
fun createDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = EmptyMigrations,
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): ReadOnlyProperty<Context, DataStore<Preferences>> = PreferencesDataStoreDelegate(
    name = name,
    corruptionHandler = corruptionHandler,
    produceMigrations = produceMigrations,
    scope = scope
)
