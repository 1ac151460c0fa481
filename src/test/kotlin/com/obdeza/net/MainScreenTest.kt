package com.obdeza.net

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.ClickableSpan
import android.content.pm.PackageManager
import android.media.SoundPool
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.base.BaseActivity
import app.base.SoundPlayer
import app.prefs.PrefsStore.GlobalPrefs
import com.google.android.material.tabs.TabLayout
import com.obdeza.net.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * A new backend per test instance, shut down after each test, so members and reminders never
     * carry over between tests.
     */
    private val backend = BackendStandIn()
    private var accountId = 0

    @Before
    fun start() {
        accountId = startWithAccount(backend).id
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun startShowsTheStandInsDataOnTheThreeTabsInTheStoredLanguage() {
        // Stored before launch, so the first layout is already in this language; the locale
        // assertion below checks the activity's configuration took it.
        GlobalPrefs.language = "zh"
        val activity = launch()
        // Both texts come from data loaded after launch, so they are waited for rather than read
        // at once.
        waitUntil { "日本" in texts(activity.page()) && "未連線" in texts(activity.page()) }
        // single() fails if a tab shows no text or more than one.
        assertEquals(listOf("首頁", "購買", "我的"), (0..2).map { texts(activity.tab(it)).single() })
        assertEquals("zh", activity.resources.configuration.locales[0].language)

        activity.tab(1).performClick()
        waitUntil { "3天" in texts(activity.page()) }
        assertTrue(texts(activity.page()).containsAll(listOf("月付", "6.99", "2.00 GB", "流量包")))

        activity.tab(2).performClick()
        // The id registered in start() appears, so the stored account is used and no new one is
        // made.
        waitUntil { "帳號：$accountId" in texts(activity.page()) }
    }

    @Test
    fun aNewAccountIsRegisteredAndToldOfInAToast() {
        // An empty stored account makes launch register one; members then holds the account from
        // start() plus this one.
        GlobalPrefs.setLocalAccount("")
        launch()
        waitUntil { ShadowToast.getTextOfLatestToast()?.endsWith("3 days to try") == true }
        assertEquals(2, backend.members.size)
    }

    @Test
    fun reminderDialogPagesAndMarksWhatIsHandled() {
        // Each reminder has an id, a second field, Chinese and English titles, and Chinese and
        // English bodies; only the English ones are asserted.
        backend.reminders += listOf(
            BackendStandIn.Reminder("1", "0", "歡迎", "Welcome", "感謝", "Thanks"),
            BackendStandIn.Reminder("2", "2", "維護", "Maintenance", "今晚", "Tonight, <a href=\"{site}/notice/2\">details</a>"),
            BackendStandIn.Reminder("3", "1", "公告", "Notice", "新線路", "New lines"))
        launch()
        waitUntil { dialog() != null }
        val reminder = dialog()!!
        val handled = backend.members.getValue(accountId).handledReminders
        // The first reminder is marked handled just by being shown; paging to the third does not
        // mark it.
        waitUntil { "1" in handled }
        assertTrue(texts(reminder.window!!.decorView).containsAll(listOf("Welcome", "Thanks")))

        // img_right pages forward to the next reminder.
        reminder.findViewById<View>(R.id.img_right)!!.performClick()
        assertTrue("Maintenance" in texts(reminder.window!!.decorView))
        val app = RuntimeEnvironment.getApplication()
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        // No activity handles http VIEW intents until this one is registered; the link's click
        // then starts an intent that can be read back.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http") })
        val content = reminder.findViewById<TextView>(R.id.tv_content)!!
        (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java).single().onClick(content)
        val link = shadowOf(app).nextStartedActivity.data.toString()
        // The link is the failure message, so a mismatch shows the whole URL.
        assertTrue(link, link.endsWith("/notice/2?Account=$accountId&Lang=en"))
        // "Don't remind" marks the current reminder handled and moves on to the next.
        reminder.findViewById<View>(R.id.tv_no_remind)!!.performClick()
        waitUntil { "2" in handled }
        assertTrue("Notice" in texts(reminder.window!!.decorView))
        assertFalse("3" in handled)
        // Confirm closes the dialog even though the third reminder is unhandled.
        reminder.findViewById<View>(R.id.btn_confirm)!!.performClick()
        assertFalse(reminder.isShowing)
    }

    @Test
    fun aLineNoLongerOfferedIsReplacedOnceTheUserAgrees() {
        // The backend lists no line with this id; the dialog proposes a listed line, and agreeing
        // stores that line's id.
        GlobalPrefs.selectedLineId = 99
        launch()
        waitUntil { dialog() != null }
        assertTrue(texts(dialog()!!.window!!.decorView).any { it.endsWith("\nJapan") })
        dialog()!!.findViewById<View>(R.id.positive_btn)!!.performClick()
        assertEquals(1, GlobalPrefs.selectedLineId)
    }

    @Test
    fun backendFailuresEndInTheErrorDialog() {
        // Built directly so the controller can drive the lifecycle afterwards.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        waitUntil { "Japan" in texts(activity.page()) }
        // Coming back to the screen refreshes its data; the backend refuses that refresh.
        backend.failNext = "Server busy"
        // The full cycle a return to the screen goes through.
        controller.pause().stop().restart().start().resume()
        waitUntil { dialog() != null }
        assertTrue("Server busy" in texts(dialog()!!.window!!.decorView))
        // The error dialog leaves the activity running.
        assertFalse(activity.isFinishing)

        dialog()!!.dismiss()
        // Nothing listens at this domain, and with no stored account launch must register, so the
        // first request fails with the network error text.
        GlobalPrefs.domain = "http://127.0.0.1:1"
        GlobalPrefs.setLocalAccount("")
        launch()
        waitUntil { dialog() != null }
        assertTrue("Network error, please try again." in texts(dialog()!!.window!!.decorView))
    }

    @Test
    fun hiddenTapsShowTheBuildAndEndTheTestSession() {
        val activity = launch()
        // The banner shows while the test session is on.
        val banner = activity.findViewById<View>(R.id.tv_in_test)!!
        assertEquals(View.VISIBLE, banner.visibility)
        // Five taps on the account tab toast the version and channel.
        repeat(5) { activity.tab(2).performClick() }
        assertEquals("1.7 (10702), website", ShadowToast.getTextOfLatestToast())
        // Four taps on the buy tab change nothing; the fifth ends the session and clears the
        // stored domain.
        repeat(4) { activity.tab(1).performClick() }
        assertEquals(View.VISIBLE, banner.visibility)
        activity.tab(1).performClick()
        waitUntil { banner.visibility == View.GONE }
        assertNull(GlobalPrefs.domain)
    }

    @Test
    fun onTvFocusMovesWithASoundAndEntersThePageAtItsEnd() {
        // Declaring leanback makes the device count as a TV.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        val activity = launch()
        waitUntil { "Japan" in texts(activity.page()) }
        // Left of the first tab and right of the last one, focus stays in the tab row.
        assertSame(activity.tab(0), activity.tab(0).focusSearch(View.FOCUS_LEFT))
        assertSame(activity.tab(2), activity.tab(2).focusSearch(View.FOCUS_RIGHT))
        activity.tab(0).requestFocus()
        // Up from the tab row moves focus into the page; on the home page it lands on
        // connect_container.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        waitUntil { activity.findViewById<View>(R.id.connect_container)!!.isFocused }
        // No accessor exposes the pool, so reflection reads BaseActivity.soundPlayer and then
        // SoundPlayer.soundPool; renaming either field breaks this test.
        val player = BaseActivity::class.java.getDeclaredField("soundPlayer").apply { isAccessible = true }.get(activity)
        val pool = SoundPlayer::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(player) as SoundPool
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.pop_drip))
    }
}
