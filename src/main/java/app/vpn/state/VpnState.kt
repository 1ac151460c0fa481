/*
 * Holds the process-wide VPN status and a stream of user messages. The status lives in a
 * BehaviorSubject seeded with DISCONNECTED, so a new subscriber gets the current value at once.
 * Messages go through a PublishSubject and reach only current subscribers. The is...Status helpers
 * classify any status, and the getIs... twins apply them to the current one. setStatus is the only
 * writer and drops some transitions.
 */
package app.vpn.state

import com.obdeza.net.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber
import ui.extensions.getStringRes

object VpnState {
    enum class VpnStatus {
        RE_CONNECTING, API_CONNECTING, API_RE_CONNECTING, CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED
    }

    private val statusSubject: BehaviorSubject<VpnStatus> = BehaviorSubject.createDefault(VpnStatus.DISCONNECTED)
    private val messageSubject: PublishSubject<String> = PublishSubject.create()

    val messages: Observable<String>
        get() = messageSubject

    val statusObservable: Observable<VpnStatus>
        get() = statusSubject

    /**
     * Falls back to DISCONNECTED if the subject ever holds no value.
     */
    val status: VpnStatus
        get() = statusSubject.value ?: VpnStatus.DISCONNECTED

    /**
     * Same check as getIsDisconnected: true only for DISCONNECTED.
     */
    fun getIsStopped(): Boolean {
        return isDisconnectedStatus(status)
    }

    fun getIsApiConnecting(): Boolean {
        return isApiConnectingStatus(status)
    }

    fun isApiConnectingStatus(status: VpnStatus): Boolean {
        return status == VpnStatus.API_CONNECTING || status == VpnStatus.API_RE_CONNECTING
    }

    fun isConnectedStatus(status: VpnStatus): Boolean {
        return status == VpnStatus.CONNECTED
    }

    fun getIsConnecting(): Boolean {
        return isConnectingStatus(status)
    }

    fun isConnectingStatus(status: VpnStatus): Boolean {
        return status == VpnStatus.CONNECTING || status == VpnStatus.RE_CONNECTING
    }

    fun getIsDisconnected(): Boolean {
        return isDisconnectedStatus(status)
    }

    fun isDisconnectedStatus(status: VpnStatus): Boolean {
        return status == VpnStatus.DISCONNECTED
    }

    fun getIsStopping(): Boolean {
        return isStoppingStatus(status)
    }

    /**
     * Includes DISCONNECTED as well as DISCONNECTING, unlike isDisconnectedStatus.
     */
    fun isStoppingStatus(status: VpnStatus): Boolean {
        return status == VpnStatus.DISCONNECTING || status == VpnStatus.DISCONNECTED
    }

    fun getIsConnectedOrConnecting(): Boolean {
        return isConnectedOrConnectingStatus(status)
    }

    fun isConnectedOrConnectingStatus(status: VpnStatus): Boolean {
        return isConnectedStatus(status) || isConnectingStatus(status)
    }

    fun getIsActive(): Boolean {
        return isActiveStatus(status)
    }

    /**
     * True for every status except DISCONNECTING and DISCONNECTED.
     */
    fun isActiveStatus(status: VpnStatus): Boolean {
        return isConnectedOrConnectingStatus(status) || isApiConnectingStatus(status)
    }

    /**
     * A message posted while nobody is subscribed is lost.
     */
    fun postMessage(msg: String) {
        messageSubject.onNext(msg)
    }

    fun setStatus(status: VpnStatus) {
        // CONNECTED is accepted only after CONNECTING or RE_CONNECTING; for example, from
        // API_CONNECTING or DISCONNECTED the call is ignored and the status stays as it was.
        if (status == VpnStatus.CONNECTED && !getIsConnecting()) {
            return
        }
        // Keeps a VPN that has already stopped from moving back into DISCONNECTING.
        if (status == VpnStatus.DISCONNECTING && this.status == VpnStatus.DISCONNECTED) {
            return
        }
        Timber.tag("VPN").d("status=$status")
        statusSubject.onNext(status)
    }

    fun getStatusText(status: VpnStatus) : String {
        // The API variants share the text of their plain counterparts.
        return when (status) {
            VpnStatus.CONNECTED -> getStringRes(R.string.vpn_connected)
            VpnStatus.DISCONNECTED -> getStringRes(R.string.vpn_disconnected)
            VpnStatus.DISCONNECTING -> getStringRes(R.string.vpn_disconnecting)
            VpnStatus.CONNECTING, VpnStatus.API_CONNECTING -> getStringRes(R.string.vpn_connecting)
            VpnStatus.RE_CONNECTING, VpnStatus.API_RE_CONNECTING -> getStringRes(R.string.vpn_re_connecting)
        }
    }
}
