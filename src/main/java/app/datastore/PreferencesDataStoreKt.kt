package app.datastore

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.m2_2
import kotlinx.coroutines.w0_2
import kotlin.properties.ReadOnlyProperty

/**
 * Returns a property delegate; the store is built on first access and then reused by that delegate
 * instance.
 */
fun createDataStore(
    name: String,
    corruptionHandler: h0.b_2<PreferenceMap>? = null,
    produceMigrations: (Context) -> List<g0.c_2<PreferenceMap>> = EmptyMigrations,
    scope: CoroutineScope = CoroutineScope(w0_2.b() + m2_2.b(null))
): ReadOnlyProperty<Context, g0.f_2> = PreferencesDataStoreDelegate(
    name = name,
    corruptionHandler = corruptionHandler,
    produceMigrations = produceMigrations,
    scope = scope
)
