package app.datastore

import android.content.Context
import java.io.File

/**
 * Appends ".preferences_pb", so name "settings" gives "settings.preferences_pb".
 */
fun Context.preferencesFile(name: String): File = f0.a_2.a(this, name + ".preferences_pb")
