package com.obdeza.net

import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import app.prefs.PrefsStore.GlobalPrefs
import app.util.SignatureChecker
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.util.ContextInitializer
import com.bumptech.glide.Glide
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork
import org.slf4j.LoggerFactory
import standin.BackendStandIn
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/** What runs in the background of the app's start: consent, crash reports, the network monitor, logging. */
@RunWith(RobolectricTestRunner::class)
class BackgroundPartsTest {
    private val backend = BackendStandIn()

    @Before
    fun start() {
        startWithAccount(backend)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun consentIsGatheredAtStart() {
        val activity = launch()
        assertTrue(ConsentManager(activity).canRequestAds())
    }

    @Test
    fun theAccountTheStartRegistersSetsTheCrashKeysAndTheStartReportsTheSignature() {
        // Cleared first, so only this launch's keys and events are checked.
        Firebase.crashlytics.keys.clear()
        val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events
        events.clear()
        // With no local account, the start registers a new one, and the backend then holds two
        // members.
        GlobalPrefs.setLocalAccount("")
        launch()
        waitUntil { backend.members.size == 2 && Firebase.crashlytics.keys["Account"] != null }
        val keys = Firebase.crashlytics.keys
        // The account the start registered has the largest id.
        assertEquals(backend.members.keys.max(), keys["Account"])
        assertEquals(SignatureChecker.getSignatureCode(), keys["MyHash"])
        assertEquals(false, keys["TV"])

        // CheckTwinApp is always sent before HashRecord.
        assertEquals(listOf("CheckTwinApp", "HashRecord"), events.map { it.first })
        // Robolectric keeps the app's files outside /data, where a twin app's would be.
        assertEquals(RuntimeEnvironment.getApplication().filesDir.absolutePath, events[0].second.getString("appPath"))
        assertTrue(events[0].second.getBoolean("isTwinApp"))
    }

    @Test
    fun theNetworkComingBackRefreshesTheDataOnce() {
        backend.reminders += BackendStandIn.Reminder("1", "0", "歡迎", "Welcome", "感謝", "Thanks")
        val handled = backend.members.values.single().handledReminders
        val activity = launch()
        waitUntil { "1" in handled && activity.reminderDialog?.isShowing == true }
        // Confirmed so the next wait sees the new reminder's dialog and not this one still
        // showing.
        activity.reminderDialog!!.findViewById<View>(R.id.btn_confirm)!!.performClick()
        backend.reminders += BackendStandIn.Reminder("4", "0", "恢復", "Back online", "已連線", "Connected again")

        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The app must register exactly one network callback, or single() fails.
        val callback = shadowOf(cm).networkCallbacks.single()
        val network = ShadowNetwork.newInstance(7)
        // Reports a network as available, as if the device came back online.
        callback.onAvailable(network)
        waitUntil { "4" in handled && activity.reminderDialog?.isShowing == true }
        assertEquals(listOf("Back online", "Connected again"), texts(activity.reminderDialog!!.window!!.decorView).take(2))
    }

    @Test
    fun glideLoadsTheLineFlagsThroughTheAppsModule() {
        // Tearing Glide down makes the next load build it again and log the module it finds.
        Glide.tearDown()
        // Glide logs the module it found only at DEBUG.
        ShadowLog.setLoggable("Glide", Log.DEBUG)
        val activity = launch()
        waitUntil { "Japan" in texts(activity.page()) }
        assertTrue(ShadowLog.getLogsForTag("Glide").any { it.msg.endsWith("annotation: com.obdeza.net.glide.KmGlideModule") })
    }

    @Test
    fun aLogLineReachesTheSyslogAppender() {
        val context = LoggerFactory.getILoggerFactory() as LoggerContext
        // Port 0 takes a free port, and the timeout makes receive throw after 5 s instead of
        // hanging.
        DatagramSocket(0, InetAddress.getLoopbackAddress()).use { server ->
            server.soTimeout = 5000
            // logback reads its configuration again, as a process started with the setting would.
            System.setProperty("obdeza.syslog.port", server.localPort.toString())
            // Reset drops the running appenders, and autoConfig then reads the configuration with
            // the new port.
            context.reset()
            ContextInitializer(context).autoConfig()
            try {
                launch()
                val packet = DatagramPacket(ByteArray(2048), 2048)
                // Reads datagrams one at a time until one carries the event, so any earlier log
                // lines are skipped.
                val lines = generateSequence {
                    server.receive(packet)
                    String(packet.data, 0, packet.length)
                }
                val line = lines.first { "sendEvent CheckTwinApp" in it }
                // A bracketed prefix comes first, then the class name, the method and the event.
                assertTrue(line, Regex("""\[[^]]+] AnalyticsReporter sendEvent CheckTwinApp: .*""").matches(line))
            } finally {
                // Restored so later tests log with the default configuration.
                System.clearProperty("obdeza.syslog.port")
                context.reset()
                ContextInitializer(context).autoConfig()
            }
        }
    }
}
