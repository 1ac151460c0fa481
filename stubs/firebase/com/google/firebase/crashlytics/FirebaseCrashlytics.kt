// Stand-in for Firebase Crashlytics (Google's hosted crash service, which cannot be reached here):
// it records exceptions, log lines and custom keys in memory and sends nothing.
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

class FirebaseCrashlytics private constructor() {
    val exceptions = mutableListOf<Throwable>()
    val logs = mutableListOf<String>()

    fun recordException(t: Throwable) {
        exceptions.add(t)
    }

    fun log(msg: String) {
        logs.add(msg)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
