// Stand-in for Google's User Messaging Platform (see UserMessagingPlatform.kt).
package com.google.android.ump

import android.content.Context

/** Debug options; none are set by the app. */
class ConsentDebugSettings private constructor() {
    class Builder(context: Context) {
        fun build(): ConsentDebugSettings = ConsentDebugSettings()
    }
}
