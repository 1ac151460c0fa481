package com.obdeza.net

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PrefsStore.GlobalPrefs
import app.util.AppPreferences
import app.vpn.state.VpnState
import app.vpn.state.VpnState.VpnStatus
import com.obdeza.net.ui.main.MainActivity
import java.time.Duration
import java.util.concurrent.TimeUnit
import network.RouteTableManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import standin.BackendStandIn
import standin.VpnServerStandIn
import standin.shadows.TunDevice

@RunWith(RobolectricTestRunner::class)
class SpeedModeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn
    private var service: ServiceController<ObdeZaService>? = null
    /**
     * A login succeeds only with the token the backend holds for that id. backend is set in start
     * before any login can arrive.
     */
    private val vpn = VpnServerStandIn { id, token ->
        if (backend.members[id]?.token == token) VpnServerStandIn.OK else VpnServerStandIn.ACCOUNT_INVALID
    }

    @Before
    fun start() {
        // The VPN server starts first because its ports go into the backend's lines.
        vpn.start()
        backend = BackendStandIn(vpn.udpPort, vpn.tcpPort)
        backend.lines += BackendStandIn.Line(3, "中國", "China", "cn", listOf(BackendStandIn.Server("127.0.0.1", vpn.udpPort, vpn.tcpPort)))
        startWithAccount(backend)
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // Without the internet capability the app's connect check fails.
        goOnline()
    }

    @After
    fun stop() {
        // VpnState is read through its type, not an instance. A session left running would carry
        // its status into the next test, so the test waits for DISCONNECTED.
        if (VpnState.status != VpnStatus.DISCONNECTED) {
            service?.withIntent(Intent(app, ObdeZaService::class.java).setAction("com.km.vpn.ObdeZaService.STOP"))?.startCommand(0, 9)
            VpnState.statusObservable.filter { it == VpnStatus.DISCONNECTED }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        }
        service?.destroy()
        backend.stop()
        vpn.stop()
    }

    /** Runs the main looper's clock on, so layouts and the list's rows catch up. */
    private fun frames(condition: () -> Boolean) = waitUntil {
        // Each round moves the main looper's clock 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    private fun MainActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    private fun MainActivity.openSpeedMode(fromHome: Boolean): View {
        if (fromHome) click(R.id.img_speedup_mode)
        else {
            tab(2).performClick()
            frames { findViewById<View>(R.id.speed_up_mode) != null }
            click(R.id.speed_up_mode)
        }
        frames { findViewById<View>(R.id.speed_all) != null }
        return findViewById(R.id.speed_all)!!
    }

    private fun MainActivity.chooseSmart(confirm: Boolean) {
        click(R.id.speed_smart)
        frames { dialog() != null }
        // Smart mode is stored only after this warning dialog is confirmed.
        assertTrue(app.getString(R.string.smart_mode_warning) in texts(dialog()!!.window!!.decorView))
        dialog()!!.findViewById<View>(if (confirm) R.id.positive_btn else R.id.negative_btn)!!.performClick()
    }

    private fun checked(row: View) = row.findViewById<View>(R.id.radio_btn).let { (it as android.widget.RadioButton).isChecked }

    /** Connects from home, the user granting the VPN consent, and runs the service the app started. */
    private fun MainActivity.connect(): TunDevice {
        frames { findViewById<View>(R.id.connect_container) != null }
        click(R.id.connect_container)
        frames { shadowOf(this).peekNextStartedActivityForResult() != null }
        // A RESULT_OK here stands for the user granting VPN consent.
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        frames { shadowOf(app).peekNextStartedService() != null }
        // The started service is only recorded. It is built here from the app's own intent so that
        // its session really runs.
        service = Robolectric.buildService(ObdeZaService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        VpnState.statusObservable.filter { it == VpnStatus.CONNECTED }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        return TunDevice.last!!
    }

    @Test
    fun eachModeIsStoredAndShownAndSmartOnlyOnceConfirmed() {
        GlobalPrefs.mode = 1
        val activity = launch()
        val all = activity.openSpeedMode(fromHome = false)
        assertTrue(checked(all))

        activity.click(R.id.speed_application)
        // Local mode 2 is per-app and 3 is smart. Mode 1 above shows as "all".
        assertEquals(2, GlobalPrefs.getLocalMode())
        assertTrue(checked(activity.findViewById(R.id.speed_application)!!))
        activity.chooseSmart(confirm = false)
        // Cancelling the warning leaves the earlier choice, 2.
        assertEquals(2, GlobalPrefs.getLocalMode())
        activity.chooseSmart(confirm = true)
        assertEquals(3, GlobalPrefs.getLocalMode())
        assertTrue(checked(activity.findViewById(R.id.speed_smart)!!) && !checked(all))
        // No session runs: the choice is only stored.
        assertNull(shadowOf(app).peekNextStartedService())

        activity.onBackPressedDispatcher.onBackPressed()
        frames { activity.findViewById<View>(R.id.speed_all) == null }
        assertTrue("Smart mode" in texts(activity.findViewById(R.id.speed_up_mode)!!))
        activity.tab(0).performClick()
        // The home icon follows the stored mode.
        frames { shadowOf(activity.findViewById<android.widget.ImageView>(R.id.img_speedup_mode)!!.drawable).createdFromResId == R.drawable.home_intelligent_icon }
    }

    @Test
    fun aChoiceWhileConnectedRestartsTheSessionInTheNewModeOnTheShownLine() {
        GlobalPrefs.mode = 1
        // No line was ever picked: home shows and connects with the first.
        GlobalPrefs.selectedLineId = 0
        val activity = launch()
        // Mode 1 sends every address through the tunnel.
        assertEquals(listOf("0.0.0.0/0"), activity.connect().routes)

        activity.openSpeedMode(fromHome = true)
        activity.click(R.id.speed_application)
        val start = restart(service!!)
        assertEquals(2, start.getIntExtra("speedMode", 0))
        assertEquals(1, start.getIntExtra("lineID", 0))
    }

    @Test
    fun appsChosenInTheListAreTheOnlyOnesTheVpnCarries() {
        for ((name, label) in listOf("org.example.mail" to "Mail", "org.example.maps" to "Maps")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label }
            })
        }
        GlobalPrefs.mode = 1
        GlobalPrefs.selectedLineId = 1
        // The test starts with no apps chosen, so the list holds only the installed ones.
        AppPreferences.saveSelectedGroups(emptySet())
        val activity = launch()
        activity.openSpeedMode(fromHome = false)
        activity.click(R.id.speed_application)
        activity.findViewById<View>(R.id.speed_application)!!.findViewById<View>(R.id.tv_clickable_sub_text)!!.performClick()

        fun list() = (activity.findViewById<View>(R.id.edt_search)!!.parent.parent as View).findViewById<RecyclerView>(R.id.recycler_view)!!
        fun rows() = list().let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
        frames { rows().any { "Maps" in texts(it) } }
        rows().first { texts(it) == listOf("Mail") }.performClick()
        // A chosen app moves under the "Apps using the VPN" heading, at index 1.
        frames { rows().map { texts(it) }.let { it.indexOf(listOf("Mail")) == 1 && it[0] == listOf("Apps using the VPN") } }
        assertEquals(setOf("org.example.mail"), AppPreferences.getSelectedGroups())

        activity.findViewById<EditText>(R.id.edt_search)!!.setText("zzz")
        activity.click(R.id.btn_search)
        // A search that matches no app shows the no-result view.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_result_container)!!.visibility)

        activity.onBackPressedDispatcher.onBackPressed()
        frames { activity.findViewById<View>(R.id.speed_all) != null && activity.findViewById<View>(R.id.edt_search) == null }
        // The first back press leaves the app list; this one leaves the speed mode page.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.tab(0).performClick()
        val tun = activity.connect()
        assertEquals(listOf("org.example.mail"), tun.allowedApps)
        // Per-app mode limits which apps use the VPN, not which addresses are routed.
        assertEquals(listOf("0.0.0.0/0"), tun.routes)
    }

    @Test
    fun smartModeOnAChinaLineRoutesOnlyChinaThroughTheTunnel() {
        GlobalPrefs.mode = 1
        GlobalPrefs.selectedLineId = 3
        val activity = launch()
        frames { "China" in texts(activity.page()) }
        activity.openSpeedMode(fromHome = true)
        activity.chooseSmart(confirm = true)
        activity.onBackPressedDispatcher.onBackPressed()

        val tun = activity.connect()
        val china = RouteTableManager.getRoutes().map { "${it.address}/${it.prefix}" }
        assertTrue(china.isNotEmpty())
        // Smart routes are the China table plus a /32 to the tunnel's DNS server, so lookups also
        // go through the tunnel.
        assertEquals(china + "${tun.dnsServers.single()}/32", tun.routes)
    }
}
