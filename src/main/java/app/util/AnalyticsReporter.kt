/*
 * Sends app events to Firebase Analytics and attaches account and device tags to Crashlytics
 * reports. The Analytics instance is built on first use from the application context, so no event
 * can be logged before that context exists. Both report methods build a key-value bundle and pass
 * it through one private helper, which also writes the event to the debug log.
 */
package app.util

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.setCustomKeys
import com.obdeza.net.KmApplication
import timber.log.Timber

/**
 * Analytics and Crashlytics reporter
 */
object AnalyticsReporter {
    // Firebase Analytics instance - singleton
    private val analyticsLazy = lazy {
        FirebaseAnalytics.getInstance(KmApplication.appContext)
    }
    private val analytics: FirebaseAnalytics by analyticsLazy

    /**
     * Log analytics event
     */
    private fun logAnalyticsEvent(eventName: String, bundle: Bundle) {
        Timber.d("sendEvent $eventName: $bundle")
        analytics.logEvent(eventName, bundle)
    }

    /**
     * Set Crashlytics custom keys
     */
    fun setCrashlyticsKeys() {
        Firebase.crashlytics.setCustomKeys {
            // The Account key is set only when a stored account parses. With no stored account, or
            // a parse failure, it is left out, while the remaining five keys are always set.
            AppPreferences.getLocalAccount()?.let {
                key("Account", it.id)
            }
            key("Flavor", "website")
            key("TV", DeviceInfo.isTv())
            key("DeviceID", DeviceInfo.getAndroidId())
            key("MyHash", SignatureChecker.getSignatureCode())
            key("Emulator", CommonUtils.isEmulator())
        }
    }

    /**
     * Report twin app check analytics
     */
    fun reportTwinAppCheck(path: String, isTwinApp: Boolean) {
        logAnalyticsEvent(
            "CheckTwinApp",
            bundleOf(
                "appPath" to path,
                "isTwinApp" to isTwinApp
            )
        )
    }

    /**
     * Report hash record analytics
     */
    fun reportHashRecord(value: String, isCopy: Boolean) {
        logAnalyticsEvent(
            "HashRecord",
            bundleOf(
                "isCopy" to isCopy,
                "md5" to value,
            )
        )
    }
}
