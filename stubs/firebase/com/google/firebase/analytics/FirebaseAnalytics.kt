// Stand-in for Firebase Analytics (Google's hosted analytics, which cannot be reached here): it
// records the events the app logs in memory and sends nothing.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    val events = mutableListOf<Pair<String, Bundle>>()

    fun logEvent(name: String, params: Bundle?) {
        events.add(name to (params ?: Bundle()))
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
