package speedtest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui2.SocketTestUseCase
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.VpnLine
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.extensions.getStringRes

/**
 * Pings each server of a line over the tunnel protocol (UDP, TCP when UDP does not answer) and
 * keeps one text row per server, at most as many as the screen can show.
 */
class SpeedTestViewModel : ViewModel() {
    private val useCase = SocketTestUseCase(TIMEOUT_MS, GOOD_MS, PINGS)
    private val state = MutableLiveData<SpeedTestState?>()
    private val rows = mutableListOf<String>()
    /**
     * Unlimited until the screen reports how many rows fit.
     */
    private var maxLines = Int.MAX_VALUE
    private var lineHeight = 0
    /**
     * Null until the first test starts.
     */
    private var job: Job? = null

    fun state(): LiveData<SpeedTestState?> = state

    fun startTest(line: VpnLine?, account: Account) {
        // A new test cancels the running one before its rows are cleared.
        job?.cancel()
        rows.clear()
        if (line == null) {
            rows += getStringRes(R.string.choose_line_first)
            publish()
            return
        }
        job = viewModelScope.launch {
            // Servers are tried one after another; a line without servers shows no rows.
            line.servers.orEmpty().forEach { server ->
                useCase.testLine(line, server).collect { signal ->
                    rows += if (signal.duration >= TIMEOUT_MS) "${line.getLocalizedName()}  ${server.serverIp}  --"
                    else "${line.getLocalizedName()}  ${server.serverIp}  ${signal.duration} ms"
                    publish()
                }
            }
        }
    }

    fun setMaxLines(value: Int) {
        // Counts of zero or below are ignored, and so is an unchanged count.
        if (value == maxLines || value <= 0) return
        maxLines = value
        publish()
    }

    fun setLineHeight(value: Int) {
        lineHeight = value
    }

    fun stop() {
        job?.cancel()
    }

    private fun publish() {
        // Only the newest rows: with 12 rows and maxLines 5, rows 8 to 12 are kept.
        state.value = SpeedTestState(rows.takeLast(maxLines))
    }

    private companion object {
        const val TIMEOUT_MS = 2000L
        const val GOOD_MS = 100L
        const val PINGS = 3
    }
}
