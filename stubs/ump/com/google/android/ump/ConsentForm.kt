// Stand-in for Google's User Messaging Platform (see UserMessagingPlatform.kt).
package com.google.android.ump

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        /** [formError] is null when the form was dismissed, or not needed, without an error. */
        fun onConsentFormDismissed(formError: FormError?)
    }
}
