package com.obdeza.net

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.PrefsStore.GlobalPrefs
import app.vpn.state.VpnState
import app.vpn.state.VpnState.VpnStatus
import com.obdeza.net.ui.customview.SpeedModeItem
import com.obdeza.net.ui.homepage.HomePageFragment
import com.obdeza.net.ui.main.MainActivity
import java.net.DatagramSocket
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowVpnService
import standin.BackendStandIn
import standin.VpnServerStandIn

@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    /** Logs in the backend's accounts while they have data left. */
    private val vpn: VpnServerStandIn = VpnServerStandIn { id, _ ->
        if (backend.members.getValue(id).dataLeft > 0) VpnServerStandIn.OK else VpnServerStandIn.PLAN_EXPIRED
    }.start()
    /**
     * Handing the backend the VPN server's ports makes the lines it serves lead to that server.
     */
    private val backend: BackendStandIn = BackendStandIn(vpn.udpPort, vpn.tcpPort)
    private val app = RuntimeEnvironment.getApplication()
    private var accountId = 0
    private var service: ServiceController<ObdeZaService>? = null

    @Before
    fun start() {
        accountId = startWithAccount(backend).id
        // The selected line's flow outlives the test's preferences.
        GlobalPrefs.selectedLineId = 0
    }

    @After
    fun stop() {
        // The service is stopped through its STOP action, and the test waits for DISCONNECTED
        // before destroying it.
        if (VpnState.status != VpnStatus.DISCONNECTED) {
            service!!.withIntent(Intent(app, ObdeZaService::class.java).setAction("com.km.vpn.ObdeZaService.STOP")).startCommand(0, 2)
            awaitStatus(VpnStatus.DISCONNECTED)
        }
        service?.destroy()
        backend.stop()
        vpn.stop()
    }

    private fun awaitStatus(status: VpnStatus) {
        // A status that never arrives throws after 10 s instead of blocking the test.
        VpnState.statusObservable.filter { it == status }.timeout(10, TimeUnit.SECONDS).blockingFirst()
    }

    /** The home page in the home tab's navigation host. */
    private fun MainActivity.home(): HomePageFragment =
        supportFragmentManager.findFragmentByTag("f0")!!.childFragmentManager.fragments.single()
            .childFragmentManager.fragments.single() as HomePageFragment

    private fun MainActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    private fun MainActivity.languageRow(index: Int) = findViewById<ViewGroup>(R.id.item_container)!!.getChildAt(index) as SpeedModeItem

    /** Opens the line drop-down and picks the line named [name]. */
    private fun MainActivity.pickLine(name: String) {
        click(R.id.selected_line_container)
        val list = home().popupBinding.recyclerView
        // The backend offers two lines.
        waitUntil { list.childCount == 2 }
        (0 until list.childCount).map { list.getChildAt(it) }.single { name in texts(it) }.performClick()
    }

    /** Connects from home (the VPN consent held, the device online) and runs the service the app started. */
    private fun MainActivity.connect() {
        // A null prepare result means VpnService.prepare reports consent as already given.
        ShadowVpnService.setPrepareResult(null)
        goOnline()
        waitUntil { "Japan" in texts(page()) }
        click(R.id.connect_container)
        // The activity only records the start; the service runs it as Android would.
        waitUntil { shadowOf(app).peekNextStartedService() != null }
        // Start ids 1, 2 and 3 number the commands this service gets in a test.
        service = Robolectric.buildService(ObdeZaService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
    }

    @Test
    fun switchingLineWhileConnectedAsksFirstThenRestartsOnTheNewLine() {
        val activity = launch()
        activity.connect()
        awaitStatus(VpnStatus.CONNECTED)
        waitUntil { "Connected" in texts(activity.page()) }

        activity.pickLine("USA")
        // Picking a line while connected asks before anything changes.
        assertTrue("Switch to this line? The connection will restart." in texts(dialog()!!.window!!.decorView))
        dialog()!!.findViewById<View>(R.id.negative_btn)!!.performClick()
        waitUntil { dialog() == null }
        // The line shown (the first, never picked) is the stored one.
        assertEquals(1, GlobalPrefs.selectedLineId)
        assertEquals("Japan", activity.findViewById<TextView>(R.id.tv_select_line_name)!!.text.toString())
        // Refusing starts no service.
        assertEquals(null, shadowOf(app).peekNextStartedService())

        activity.pickLine("USA")
        dialog()!!.findViewById<View>(R.id.positive_btn)!!.performClick()
        // Agreeing stores the new line at once.
        assertEquals(2, GlobalPrefs.selectedLineId)
        waitUntil { activity.findViewById<TextView>(R.id.tv_select_line_name)!!.text.toString() == "USA" }
        val start = restart(service!!)
        // The restart's start intent carries the new line's id.
        assertEquals(2, start.getIntExtra("lineID", 0))
        service!!.withIntent(start).startCommand(0, 3)
        awaitStatus(VpnStatus.CONNECTED)
    }

    @Test
    fun aRefusedConnectIsToldOnTheMainScreen() {
        // With no data left, the VPN server answers PLAN_EXPIRED.
        backend.members.getValue(accountId).dataLeft = 0
        val activity = launch()
        activity.connect()
        waitUntil { dialog() != null }
        assertTrue("Your plan has run out." in texts(dialog()!!.window!!.decorView))
        // A refused connect leaves the status DISCONNECTED.
        assertEquals(VpnStatus.DISCONNECTED, VpnState.status)
    }

    @Test
    fun contactServiceOpensItsPageInABrowserOrSaysThereIsNone() {
        val activity = launch()
        waitUntil { "Japan" in texts(activity.page()) }
        activity.click(R.id.img_contact_service)
        assertTrue(texts(dialog()!!.window!!.decorView).any { it.startsWith("There is no browser on this") })
        dialog()!!.dismiss()

        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        // This browser handles http, the scheme of the domain the contact page is built on.
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http") })
        activity.click(R.id.img_contact_service)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The contact page is the domain plus /contact, with the account and the language.
        assertEquals("${GlobalPrefs.domain}/contact?Account=$accountId&Lang=en", opened.data.toString())
    }

    @Test
    fun anotherLanguageIsStoredAndTheScreenComesBackInIt() {
        // controller.get() is read again at each step rather than kept.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        /** Picks the language screen's row [index] from home; the activity comes back in [code], the row marked. */
        fun choose(index: Int, code: String) {
            waitUntil { controller.get().findViewById<View>(R.id.img_language) != null }
            controller.get().click(R.id.img_language)
            waitUntil { controller.get().findViewById<View>(R.id.item_container) != null }
            controller.get().languageRow(index).performClick()
            // Waits until the activity's resources use the chosen locale.
            waitUntil { controller.get().resources.configuration.locales[0].language == code }
            assertEquals(code, GlobalPrefs.language)
            waitUntil { controller.get().findViewById<View>(R.id.item_container) != null }
            // Only two rows exist, so 1 - index is the other row.
            assertTrue(controller.get().languageRow(index).getRadioBtnChecked() && !controller.get().languageRow(1 - index).getRadioBtnChecked())
            controller.get().onBackPressedDispatcher.onBackPressed()
        }
        fun shown() = texts(controller.get().window.decorView)

        choose(0, "zh")
        waitUntil { shown().containsAll(listOf("日本", "未連線", "首頁", "購買", "我的")) }
        choose(1, "en")
        waitUntil { shown().containsAll(listOf("Japan", "Not connected", "Home", "Buy", "My page")) }
        controller.get().tab(1).performClick()
        // Tab 1 is Buy, whose plans are shown in the new language.
        waitUntil { "3 days" in texts(controller.get().page()) }
    }

    @Test
    fun speedTestTimesEachServerOfTheSelectedLine() {
        // The first line gets a second server where nothing listens.
        val closed = ServerSocket(0).use { tcp -> DatagramSocket(0).use { udp -> BackendStandIn.Server("127.0.0.1", udp.localPort, tcp.localPort) } }
        // The line is rebuilt with the extra server; its other fields are kept.
        backend.lines[0] = backend.lines[0].let { BackendStandIn.Line(it.id, it.name, it.nameEN, it.image, it.servers + closed) }
        val activity = launch()
        waitUntil { activity.home().selectedLine?.servers?.size == 2 }
        activity.click(R.id.img_speed_test)
        // The result text has one line per server of the selected line.
        waitUntil { texts(activity.page()).any { it.lines().size == 2 } }
        val rows = texts(activity.page()).single { it.lines().size == 2 }.lines()
        assertTrue(rows[0], Regex("Japan {2}127\\.0\\.0\\.1 {2}\\d+ ms").matches(rows[0]))
        // The server where nothing listens shows "--" instead of a time.
        assertEquals("Japan  127.0.0.1  --", rows[1])
        // The speed test reached the VPN server at least once.
        assertTrue(vpn.speedTests.get() > 0)
    }
}
