package com.obdeza.net

import android.app.Activity
import android.app.DownloadManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Rect
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.prefs.PrefsStore.GlobalPrefs
import com.obdeza.net.ui.main.MainActivity
import com.obdeza.net.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.BackendStandIn
import standin.shadows.ShadowPendingDownloadManager
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AboutAndUpdateTest {
    private val backend = BackendStandIn()
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    private val downloads get() = shadowOf(manager)

    /** The one download the app asked for. */
    private fun request(): DownloadManager.Request = manager.query(DownloadManager.Query()).use { cursor ->
        assertTrue(cursor.moveToFirst())
        downloads.getRequest(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)))
    }

    @Before
    fun start() {
        startWithAccount(backend)
    }

    @After
    fun stop() = backend.stop()

    private fun MainActivity.view(id: Int): View? = findViewById<View>(id)?.takeIf { it.isShown }

    private fun openAbout(): MainActivity {
        val activity = launch()
        activity.tab(2).performClick()
        waitUntil { activity.view(R.id.about_us) != null }
        activity.view(R.id.about_us)!!.performClick()
        waitUntil { activity.view(R.id.website_container) != null }
        return activity
    }

    private fun dialogTexts() = texts(dialog()!!.window!!.decorView)

    @Test
    fun websiteCardOpensTheSiteInABrowserOrTellsThereIsNoneAndBackLeavesAbout() {
        val activity = openAbout()
        activity.view(R.id.website_container)!!.performClick()
        waitUntil { dialog() != null }
        assertTrue("There is no browser on this Phone." in dialogTexts())
        dialog()!!.dismiss()

        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http") })
        activity.view(R.id.website_container)!!.performClick()
        assertEquals("${GlobalPrefs.domain}?Lang=en", shadowOf(app).nextStartedActivity.data.toString())

        activity.view(R.id.title_bar)!!.findViewById<View>(R.id.img_left)!!.performClick()
        waitUntil { activity.view(R.id.about_us) != null && activity.view(R.id.website_container) == null }
    }

    @Test
    fun shareCardSendsTheMessageWithTheLinkThroughTheChooser() {
        openAbout().view(R.id.share_container)!!.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("ObdeZa: a fast and simple VPN for your TV and phone.\nhttps://app.example",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun bothCardsShowWholeInPortraitAndLandscape() {
        for (orientation in listOf("port", "land")) {
            RuntimeEnvironment.setQualifiers(orientation)
            val activity = openAbout()
            for (card in listOf(R.id.website_container, R.id.share_container).map { activity.view(it)!! }) {
                val shown = Rect().also { card.getGlobalVisibleRect(it) }
                assertEquals(orientation, card.width, shown.width())
            }
        }
    }

    @Test
    fun onTvTheShareCardIsHiddenAndFocusEntersAtTheTitleBarFirstThenAtTheWebsite() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        val activity = openAbout()
        assertNull(activity.view(R.id.share_container))
        val up = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)
        activity.tab(2).requestFocus()
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, up)
        waitUntil { activity.view(R.id.title_bar)!!.findViewById<View>(R.id.img_left)!!.isFocused }
        activity.tab(2).requestFocus()
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, up)
        waitUntil { activity.view(R.id.website_container)!!.isFocused }
    }

    @Test
    fun anOlderAppIsOfferedTheNewVersionAtStartAndTheCurrentOneIsNot() {
        val current = launch()
        waitUntil { "Japan" in texts(current.page()) }
        repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertNull(dialog())

        backend.version = BackendStandIn.Version("1.8", "修正問題", "Bug fixes", "/download/app-1.8.apk", false, null)
        launch()
        waitUntil { dialog() != null }
        assertEquals(listOf("New version 1.8", "Bug fixes", "Cancel", "Update"), dialogTexts())
    }

    /**
     * Offers [forced] version 1.8, taps Update, stands in for DownloadManager (half the file, then
     * the whole file fetched from the backend) and returns from the installer; gives the install
     * prompt's activity and the installer's intent.
     */
    private fun downloadUntilInstallPrompt(forced: Boolean): Pair<MainActivity, Intent> {
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        backend.version = BackendStandIn.Version("1.8", "修正問題", "Bug fixes", "/download/app-1.8.apk", forced, null)
        val activity = launch()
        waitUntil { dialog() != null }
        assertEquals(forced, "Cancel" !in dialogTexts())
        dialog()!!.findViewById<View>(R.id.positive_btn)!!.performClick()

        waitUntil { downloads.requestCount == 1 && dialog() != null }
        val shadowRequest = shadowOf(request())
        assertEquals("${GlobalPrefs.domain}/download/app-1.8.apk", shadowRequest.uri.toString())
        val apk = URL(shadowRequest.uri.toString()).readBytes()
        shadowRequest.totalSize = apk.size.toLong()
        shadowRequest.bytesSoFar = apk.size / 2L
        shadowRequest.status = DownloadManager.STATUS_RUNNING
        waitUntil { "50%" in dialogTexts() }
        // The percent stands beside the bar, not under it.
        val (percent, bar) = listOf(R.id.tv_percent, R.id.progress_view).map { Rect().also { r -> dialog()!!.findViewById<View>(it)!!.getGlobalVisibleRect(r) } }
        assertFalse("$percent under $bar", Rect.intersects(percent, bar))
        val guideline = dialog()!!.findViewById<Guideline>(R.id.guideline)!!
        assertEquals(0.5f, (guideline.layoutParams as ConstraintLayout.LayoutParams).guidePercent)
        assertTrue("Downloading update…" in dialogTexts())

        File(shadowRequest.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(apk)
        shadowRequest.bytesSoFar = apk.size.toLong()
        shadowRequest.status = DownloadManager.STATUS_SUCCESSFUL
        waitUntil { dialog() == null }
        // Every cursor a poll read is closed again.
        assertTrue((downloads as ShadowPendingDownloadManager).cursors.all { it.isClosed })
        val installer = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("application/vnd.android.package-archive", installer.type)
        shadowOf(activity).receiveResult(installer, Activity.RESULT_CANCELED, null)
        waitUntil { dialog() != null }
        assertEquals(if (forced) listOf("The update is downloaded. Install it now?", "Confirm")
            else listOf("The update is downloaded. Install it now?", "Cancel", "Confirm"), dialogTexts())
        return activity to installer
    }

    @Test
    fun aCompletedDownloadBringsTheInstallPromptAndInstallOpensTheInstaller() {
        val (activity, installer) = downloadUntilInstallPrompt(forced = false)
        dialog()!!.findViewById<View>(R.id.positive_btn)!!.performClick()
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals(installer.data, install.data)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aForcedUpdateHasNoCancelAndInstallLeavesTheApp() {
        val (activity, _) = downloadUntilInstallPrompt(forced = true)
        dialog()!!.findViewById<View>(R.id.positive_btn)!!.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelAtTheInstallPromptClearsTheDownload() {
        downloadUntilInstallPrompt(forced = false)
        dialog()!!.findViewById<View>(R.id.negative_btn)!!.performClick()
        assertEquals(0, downloads.requestCount)
        assertNull(dialog())
    }

    @Test
    fun withoutTheRightToInstallTheUpdateAsksForItThenDownloadsAndAFailedDownloadIsDropped() {
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        backend.version = BackendStandIn.Version("1.8", "修正問題", "Bug fixes", "/download/app-1.8.apk", false, null)
        val activity = launch()
        waitUntil { dialog() != null }
        dialog()!!.findViewById<View>(R.id.positive_btn)!!.performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals("package:com.obdeza.net", settings.dataString)
        assertEquals(0, downloads.requestCount)

        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null)
        waitUntil { downloads.requestCount == 1 && dialog() != null }

        // A download that fails closes the progress and drops the request.
        shadowOf(request()).status = DownloadManager.STATUS_FAILED
        waitUntil { dialog() == null && downloads.requestCount == 0 }
    }

    @Test
    fun webViewActivityLoadsTheGivenAddress() {
        val url = "${GlobalPrefs.domain}/help?Type=1"
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("INTENT_KEY_URI", url)).setup().get()
        val web = activity.findViewById<WebView>(R.id.web_view)!!
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
    }
}
