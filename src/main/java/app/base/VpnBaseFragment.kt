/*
 * A base fragment that requires its host to implement OnFragmentInteractionListener and keeps the
 * latest AccountManager account while its view exists. It starts and stops ObdeZaService through
 * action intents. connect first stops a running VPN, then waits for DISCONNECTED. It then checks
 * network, account and line, and may first ask about Private DNS before starting the service. View
 * subscriptions are cleared in onDestroyView, while connect's wait lives until onDestroy. A
 * loading dialog is held only weakly.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.util.AppPreferences
import app.util.CrashReporter
import app.util.DeviceInfo
import util.NetworkUtil
import com.obdeza.net.ObdeZaService
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.VpnLine
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import listener.OnFragmentInteractionListener
import app.vpn.state.VpnState
import app.vpn.state.AccountManager
import ui.dialog.BaseBindingDialog
import ui.extensions.addDisposable
import ui.extensions.getStringRes
import ui.extensions.observeOnMain
import ui.extensions.putFragmentArgs

abstract class VpnBaseFragment : Fragment() {

    private var contextRef: WeakReference<Context>? = null
    /**
     * The dialog is held weakly, so every show, hide or dismiss call does nothing once the dialog
     * has been collected.
     */
    private var dialogRef: WeakReference<BaseBindingDialog>? = null
    val disposables = CompositeDisposable()
    /** What onViewCreated subscribes: cleared with the view, so a view that comes back subscribes once. */
    val viewDisposables = CompositeDisposable()
    
    /**
     * The account stays null until AccountManager emits after the view is created; getAccount
     * treats null as still loading.
     */
    var account: Account? = null

    /** Called with each account update; override to react to it. */
    open fun onAccountChanged(account: Account) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not an OnFragmentInteractionListener makes attachment fail with a
        // RuntimeException.
        if (context is OnFragmentInteractionListener) {
            contextRef = WeakReference(context)
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission is handled on the main thread, so the account field and onAccountChanged
        // are only touched there.
        AccountManager.accountObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { account ->
                this.account = account
                onAccountChanged(account)
            }.addDisposable(viewDisposables)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears any pending connect waits. clear() leaves the container usable afterwards.
        disposables.clear()
    }

    fun withActivity(invoke: (BaseActivity) -> Unit) {
        (activity as? BaseActivity)?.let { invoke(it) }
    }

    /**
     * invoke runs right away only when an account is cached. Otherwise the call is dropped, and
     * the still-fetching message is shown if showHint is true.
     */
    fun getAccount(showHint: Boolean = true, invoke: (Account) -> Unit) {
        val account = account
        if (account != null) {
            invoke(account)
        } else if (showHint) {
            withActivity { activity ->
                activity.showMessageOnlyDialog(
                    getStringRes(R.string.still_fetching_account)
                )
            }
        }
    }

    fun connect(account: Account?, line: VpnLine?) {
        var delay = 0L
        // Any status other than DISCONNECTED sends a stop and adds a 200 ms delay after
        // DISCONNECTED arrives. Starting from DISCONNECTED, the delay is 0.
        if (VpnState.status != VpnState.VpnStatus.DISCONNECTED) {
            delay = 200L
            stopVpnService()
        }
        // Only the first DISCONNECTED status is taken, so each connect call makes at most one
        // start attempt. The wait is dropped if the fragment is destroyed first.
        VpnState.statusObservable
            .filter { it == VpnState.VpnStatus.DISCONNECTED }
            .take(1)
            .delay(delay, TimeUnit.MILLISECONDS)
            .observeOnMain()
            .subscribe {
                // The checks run in the order network, account, line; the first failure shows its
                // message and ends the attempt.
                if (!NetworkUtil.isOnline()) {
                    withActivity { activity ->
                        activity.showMessageOnlyDialog(getStringRes(R.string.network_error))
                    }
                    return@subscribe
                }

                if (account == null) {
                    withActivity { activity ->
                        activity.showMessageOnlyDialog(getStringRes(R.string.still_fetching_account))
                    }
                    return@subscribe
                }

                if (line == null) {
                    withActivity { activity ->
                        activity.showMessageOnlyDialog(getStringRes(R.string.choose_line_first))
                    }
                    return@subscribe
                }

                // Private DNS interferes with this mode: offer to open the settings or connect anyway
                if (DeviceInfo.isPieOrAbove() && AppPreferences.isSpeedUpSmart && !DeviceInfo.isPrivateDnsOff()) {
                    // On Android 9 and up with smart mode on and Private DNS not off, only the
                    // dialog can start the VPN. Choosing the settings button starts it only if
                    // opening settings throws.
                    withActivity { activity ->
                        activity.showMessageOnlyDialog(
                            getStringRes(R.string.smart_mode_hint_disable_private_dns),
                            positiveText = getStringRes(R.string.go_to_setting),
                            positiveAction = {
                                try {
                                    val settingsIntent = Intent("android.settings.WIRELESS_SETTINGS")
                                    settingsIntent.putFragmentArgs("private_dns_settings")
                                    startActivity(settingsIntent)
                                } catch (e: Throwable) {
                                    CrashReporter.logException(e)
                                    // When the settings screen can't be opened, the error is
                                    // logged and the connection starts anyway.
                                    recordAndStart(line, account)
                                }
                            },
                            negativeText = getStringRes(R.string.keep_on_and_use),
                            negativeAction = {
                                recordAndStart(line, account)
                            }
                        )
                    }
                    return@subscribe
                }

                recordAndStart(line, account)
            }.addDisposable(disposables)
    }

    private fun recordAndStart(line: VpnLine, account: Account) {
        // The shared session counter goes up by one before each start intent is sent.
        ObdeZaService.sessionCountValue++
        startVpnService(line, account)
    }

    private fun startVpnService(line: VpnLine, account: Account) {
        // The START action carries the account id and token and the line id and name as extras.
        val intent = Intent(requireContext(), ObdeZaService::class.java).setAction("com.km.vpn.ObdeZaService.START")
        intent.putExtra("accountID", account.id)
        intent.putExtra("accountToken", account.token)
        intent.putExtra("lineID", line.id)
        intent.putExtra("lineName", line.lineName)
        // The chosen-apps mode always sends mode 2. Smart mode sends mode 3 only for lines whose image
        // is "cn" (any case) and mode 1 otherwise. A null image or any other preference sends mode 1.
        var speedMode = 1
        if (AppPreferences.isSpeedUpApplication) {
            speedMode = 2
        } else if (AppPreferences.isSpeedUpSmart) {
            speedMode = if (line.lineImage?.lowercase() == "cn") {
                3
            } else {
                1
            }
        }
        intent.putExtra("speedMode", speedMode)

        // From Android 8, starting a service from the background needs startForegroundService, and
        // the service must then call startForeground promptly.
        if (DeviceInfo.isOreoOrAbove()) {
            requireContext().startForegroundService(intent)
        } else {
            requireContext().startService(intent)
        }
    }

    fun hideDialog() {
        dialogRef?.get()?.hideLoading()
    }

    fun stopVpnService() {
        // Stopping is sent to the same service as another action, always through plain
        // startService.
        val intent = Intent(requireContext(), ObdeZaService::class.java).setAction("com.km.vpn.ObdeZaService.STOP")
        requireContext().startService(intent)
    }

    fun setDialog(dialog: BaseBindingDialog) {
        dialogRef = WeakReference(dialog)
    }

    fun showDialog() {
        dialogRef?.get()?.showLoading()
    }

    fun dismissDialog() {
        dialogRef?.get()?.dismiss()
        // Clearing the reference makes later show and hide calls do nothing until setDialog is
        // called again.
        dialogRef = null
    }
}
