/*
 * Wraps the consent flow of the User Messaging Platform library. gatherConsent first asks the
 * library to refresh consent information for the activity. Only when that succeeds does it load
 * the consent form and show it if the library says one is required. Either outcome reaches the
 * caller through one ConsentGatheringListener.onComplete call. canRequestAds reads the same
 * ConsentInformation instance, so it reflects whatever the last update or form produced.
 */
package com.obdeza.net

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {

    interface ConsentGatheringListener {
        /** [formError] is null when consent was gathered without an error. */
        fun onComplete(formError: FormError?)
    }

    /**
     * Obtained once from the constructor context and shared by gatherConsent and canRequestAds.
     */
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    fun gatherConsent(activity: Activity, onConsentGatheringCompleteListener: ConsentGatheringListener) {
        // No debug geography or test device is set on the builder.
        val debugSettings: ConsentDebugSettings = ConsentDebugSettings.Builder(activity)
            .build()
        val debugParams: ConsentRequestParameters = ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings)
            .build()

        // The success lambda moves on to the form step. The failure lambda reports the update
        // error straight to the listener without showing any form.
        consentInformation.requestConsentInfoUpdate(
            activity,
            debugParams,
            { showConsentFormIfRequired(activity, onConsentGatheringCompleteListener) }
        ) { formError ->
            notifyUpdateResult(
                onConsentGatheringCompleteListener,
                formError
            )
        }
    }

    fun canRequestAds(): Boolean {
        return consentInformation.canRequestAds()
    }

    companion object {

        private fun showConsentFormIfRequired(activity: Activity, onConsentGatheringCompleteListener: ConsentGatheringListener) {
            // The library decides whether a form is needed; its callback reports a null error when
            // the form step ended without one.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError -> notifyFormResult(onConsentGatheringCompleteListener, formError) }
        }

        private fun notifyFormResult(onConsentGatheringCompleteListener: ConsentGatheringListener, formError: FormError?) {
            onConsentGatheringCompleteListener.onComplete(formError)
        }

        /**
         * The update-failure path always passes a non-null error, unlike the form path, where null
         * means success.
         */
        private fun notifyUpdateResult(onConsentGatheringCompleteListener: ConsentGatheringListener, formError: FormError) {
            onConsentGatheringCompleteListener.onComplete(formError)
        }
    }
}
