// Stand-in for Firebase Crashlytics (Google's hosted crash service, which cannot be reached here):
// it records exceptions, log lines and custom keys in memory and sends nothing.
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

class FirebaseCrashlytics private constructor() {
    val exceptions = mutableListOf<Throwable>()
    val logs = mutableListOf<String>()
    val keys = mutableMapOf<String, Any>()

    fun recordException(t: Throwable) {
        exceptions.add(t)
    }

    fun log(msg: String) {
        logs.add(msg)
    }

    fun setCustomKey(key: String, value: Any) {
        keys[key] = value
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()

/** Sets the keys that [init] names, as `key(name, value)` calls. */
fun FirebaseCrashlytics.setCustomKeys(init: KeyValueBuilder.() -> Unit) {
    KeyValueBuilder(this).init()
}

class KeyValueBuilder(private val crashlytics: FirebaseCrashlytics) {
    fun key(key: String, value: Any) = crashlytics.setCustomKey(key, value)
}
