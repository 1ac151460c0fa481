package app.datastore

import android.content.Context

/**
 * Default migration producer: ignores the context and yields no migrations.
 */
internal object EmptyMigrations : (Context) -> List<g0.c_2<PreferenceMap>> {
    override fun invoke(context: Context): List<g0.c_2<PreferenceMap>> = emptyList()
}
