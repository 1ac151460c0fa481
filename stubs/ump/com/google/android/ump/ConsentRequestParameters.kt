// Stand-in for Google's User Messaging Platform (see UserMessagingPlatform.kt).
package com.google.android.ump

class ConsentRequestParameters private constructor(val consentDebugSettings: ConsentDebugSettings?) {
    class Builder {
        private var debugSettings: ConsentDebugSettings? = null

        fun setConsentDebugSettings(settings: ConsentDebugSettings): Builder = apply { debugSettings = settings }

        fun build(): ConsentRequestParameters = ConsentRequestParameters(debugSettings)
    }
}
