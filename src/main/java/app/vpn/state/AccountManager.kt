/*
 * Holds the current account in a shared BehaviorSubject, so subscribers get the latest account at
 * once; setting an account also persists it and refreshes the crash report keys.
 */
package app.vpn.state

import app.util.AnalyticsReporter
import app.util.AppPreferences
import com.obdeza.net.network.api.model.Account
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

object AccountManager {
    private val accountSubject: BehaviorSubject<Account> = BehaviorSubject.create()

    val account: Account?
        get() = accountSubject.value

    /**
     * Falls back to 0 until an account has been set.
     */
    val accountId: Int
        get() = account?.id ?: 0

    val accountObservable: Observable<Account>
        get() = accountSubject

    fun setAccount(account: Account) {
        AppPreferences.saveAccount(account)
        accountSubject.onNext(account)
        AnalyticsReporter.setCrashlyticsKeys()
    }
}
