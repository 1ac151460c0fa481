package com.obdeza.net

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.SoundPool
import android.view.KeyEvent
import android.view.View
import app.base.BaseActivity
import app.base.SoundPlayer
import app.prefs.PrefsStore.GlobalPrefs
import com.obdeza.net.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class PricePageTest {
    private val backend = BackendStandIn()
    private lateinit var domain: String
    private var accountId = 0

    @Before
    fun start() {
        accountId = startWithAccount(backend).id
        // Set by startWithAccount; the expected URLs are built from it.
        domain = GlobalPrefs.domain!!
    }

    @After
    fun stop() = backend.stop()

    private fun MainActivity.openPrices(): MainActivity = apply {
        tab(1).performClick()
        // "Quarterly" appears only once the prices have loaded.
        waitUntil { "Quarterly" in texts(page()) }
    }

    /**
     * Each item is an include; the clickable card is its inner price_item.
     */
    private fun MainActivity.card(item: Int): View = page().findViewById<View>(item)!!.findViewById(R.id.price_item)!!

    private fun installBrowser() {
        val app = RuntimeEnvironment.getApplication()
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http") })
    }

    private fun openedPage(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data?.toString()

    @Test
    fun aSelectedPlanIsBoughtInTheBrowserForTheAccount() {
        installBrowser()
        val activity = launch().openPrices()
        val buy = activity.findViewById<View>(R.id.btn_buy)!!
        // Buying with no plan selected opens nothing.
        buy.performClick()
        assertNull(openedPage())

        activity.card(R.id.first_item).performClick()
        // Only one card stays selected: choosing the fifth deselects the first.
        activity.card(R.id.fifth_item).performClick()
        waitUntil { activity.card(R.id.fifth_item).isSelected }
        assertFalse(activity.card(R.id.first_item).isSelected)
        buy.performClick()
        assertEquals("$domain/checkout?Account=$accountId&PriceId=202&Lang=en", openedPage())
    }

    @Test
    fun thePayProblemLinkOpensItsPageOrSaysThereIsNoBrowser() {
        // With no browser installed the link shows a dialog instead.
        val activity = launch().openPrices()
        activity.card(R.id.third_item).performClick()
        val link = activity.findViewById<View>(R.id.tv_has_pay_problem)!!
        link.performClick()
        waitUntil { dialog() != null }
        assertTrue(texts(dialog()!!.window!!.decorView).any { "browser" in it })
        dialog()!!.dismiss()

        installBrowser()
        link.performClick()
        assertEquals("$domain/pay-problem?Account=$accountId&PriceId=103&Lang=en", openedPage())
    }

    @Test
    fun comingBackRefreshesThePlanAndABackendFailureShowsTheStoredPrices() {
        val activity = launch().openPrices()
        waitUntil { "2.00 GB" in texts(activity.page()) }
        backend.members.getValue(accountId).dataLeft = BackendStandIn.GB / 2
        // Leaving the tab and coming back fetches the plan again.
        activity.tab(0).performClick()
        activity.tab(1).performClick()
        waitUntil { "0.50 GB" in texts(activity.page()) }

        // The second launch cannot reach the backend and shows the prices stored earlier.
        GlobalPrefs.domain = "http://127.0.0.1:1"
        val second = launch().openPrices()
        assertTrue(texts(second.page()).containsAll(listOf("Monthly", "17.99", "Data pack")))
    }

    @Test
    fun onTvTheTabRowHandsFocusToBuyAndScrollingThePlansPlaysTheFocusSound() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        val activity = launch().openPrices()
        activity.tab(1).requestFocus()
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        waitUntil { activity.findViewById<View>(R.id.btn_buy)!!.isFocused }

        // Reflection as on the main screen; renaming either field breaks this test.
        val player = BaseActivity::class.java.getDeclaredField("soundPlayer").apply { isAccessible = true }.get(activity)
        val pool = shadowOf(SoundPlayer::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(player) as SoundPool)
        activity.card(R.id.first_item).requestFocus()
        // Cleared so only the sound from the key press below is counted.
        pool.clearPlayed()
        activity.findViewById<View>(R.id.scrollview)!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        assertTrue(activity.card(R.id.second_item).isFocused)
        assertTrue(pool.wasResourcePlayed(R.raw.pop_drip))
    }
}
