package app.datastore

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty

class PreferencesDataStoreDelegate(
    private val name: String,
    corruptionHandler: h0.b_2<PreferenceMap>?,
    private val produceMigrations: (Context) -> List<g0.c_2<PreferenceMap>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, g0.f_2> {

    @Volatile
    private var cachedStore: g0.f_2? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: kotlin.reflect.KProperty<*>): g0.f_2 {
        return getStore(thisRef, property)
    }

    private fun getStore(thisRef: Context, property: kotlin.reflect.KProperty<*>): g0.f_2 {
        // The volatile read skips the lock once the store exists; the second check under the lock
        // stops concurrent first calls from creating two stores.
        return cachedStore ?: synchronized(lock) {
            cachedStore ?: run {
                // The application context is used so the cached store does not hold the caller's
                // context.
                val applicationContext = thisRef.applicationContext
                j0.c_2.a(
                    null,
                    produceMigrations(applicationContext),
                    scope
                ) {
                    applicationContext.preferencesFile(name)
                }.also { cachedStore = it }
            }
        }
    }
}
