package main

import app.prefs.PrefsStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import network.DomainManager

/**
 * The app runs in a test environment while a backend domain is set in the settings (a test
 * server instead of the public domains); the main screen shows a banner then.
 */
object TestEnvironment {
    /**
     * No initial value: subscribers get nothing until resetSession emits false.
     */
    private val banner: BehaviorSubject<Boolean> = BehaviorSubject.create()

    fun isTestMode(): Boolean = PrefsStore.GlobalPrefs.domain != null

    /** Ends the test session: the app goes back to its public domains. */
    fun resetSession() {
        // Cleared first, so isTestMode is already false when the domains reset and the banner
        // hides.
        PrefsStore.GlobalPrefs.domain = null
        DomainManager.resetDomains()
        banner.onNext(false)
    }

    fun bannerVisibility(): Observable<Boolean> = banner
}
