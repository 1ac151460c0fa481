// Stand-in for Google's User Messaging Platform (consent SDK), which is not served here. It
// answers as a device for which no consent form is required: the info update succeeds, no form
// is shown, and ads may be requested once the consent info was updated.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import java.util.WeakHashMap

object UserMessagingPlatform {
    /** One per application, as the SDK keeps it; ads may be requested once its info was updated. */
    private class DeviceConsent : ConsentInformation {
        private var updated = false

        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener
        ) {
            // Always succeeds and never calls onFailure; the SDK can report a failed update.
            updated = true
            onSuccess.onConsentInfoUpdateSuccess()
        }

        override fun canRequestAds(): Boolean = updated
    }

    private val consentInformation = WeakHashMap<Context, ConsentInformation>()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = synchronized(consentInformation) {
        consentInformation.getOrPut(context.applicationContext) { DeviceConsent() }
    }

    /** No form is required, so the listener hears at once that nothing went wrong (null). */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        listener.onConsentFormDismissed(null)
    }
}
