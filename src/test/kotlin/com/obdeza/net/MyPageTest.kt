package com.obdeza.net

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.network.BackendApi
import app.prefs.PrefsStore.GlobalPrefs
import app.util.AppPreferences
import app.vpn.state.AccountManager
import app.vpn.state.VpnState
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    private val backend = BackendStandIn()
    private lateinit var domain: String

    @Before
    fun start() {
        // The backend's base URL becomes the stored domain; the help links below are expected to
        // start with it.
        domain = backend.start()
        GlobalPrefs.domain = domain
        // English strings are asserted throughout.
        GlobalPrefs.language = "en"
        // No reminders, so no reminder dialog covers the dialogs these tests open.
        backend.reminders.clear()
    }

    @After
    fun stop() = backend.stop()

    /**
     * Registers through the real API and makes the result the current account.
     */
    private fun register(): Account = BackendApi.register().data!!.also { AccountManager.setAccount(it) }

    private fun MainActivity.openMyPage(account: Account): MainActivity = apply {
        tab(2).performClick()
        // The id shows only once the page has loaded the account.
        waitUntil { "Account: ${account.id}" in texts(page()) }
    }

    private fun MainActivity.click(id: Int) = page().findViewById<View>(id)!!.performClick()

    /**
     * Each input row is a layout holding its own edt field.
     */
    private fun Dialog.type(row: Int, text: String) =
        findViewById<View>(row)!!.findViewById<EditText>(R.id.edt)!!.setText(text)

    private fun Dialog.texts() = texts(window!!.decorView)

    /**
     * Null when nothing was started; each call takes the next started activity, so successive
     * calls see successive pages.
     */
    private fun openedPage(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data?.toString()

    @Test
    @Config(instrumentedPackages = ["mypage"]) // a sandbox of its own: the process starts with no account
    fun withNoAccountYetTheRowsThatNeedOneSaySo() {
        // No account and an unreachable domain, so no account can ever be obtained.
        GlobalPrefs.setLocalAccount("")
        GlobalPrefs.domain = "http://127.0.0.1:1"
        val activity = launch()
        activity.tab(2).performClick()
        waitUntil { dialog()?.texts()?.contains("Network error, please try again.") == true }
        dialog()!!.dismiss()
        activity.click(R.id.buy_history)
        // Rows that need an account answer with a wait message instead of opening.
        assertTrue("Still getting your account, please wait." in dialog()!!.texts())
    }

    @Test
    fun aPasswordSetOnOneAccountLetsAnotherSwitchIntoIt() {
        val app = RuntimeEnvironment.getApplication()
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http") })
        val first = register()
        // Half a GB on the first account, so after switching back the price page must show 0.50
        // GB.
        backend.members.getValue(first.id).dataLeft = BackendStandIn.GB / 2
        val activity = launch().openMyPage(first)

        activity.click(R.id.account_right_button)
        val setPassword = dialog()!!
        // The dialog tells what it is for; its help link can be seen, and the eye shows the password.
        assertTrue(setPassword.texts().containsAll(listOf("Set password",
            "Set a password to log in to this account on another device.", "What is the password for?")))
        // The help link is waited on until laid out, and clicked only then.
        waitUntil { setPassword.findViewById<View>(R.id.tv_operate_information)!!.width > 0 }
        assertTrue(setPassword.findViewById<View>(R.id.input_password)!!.findViewById<View>(R.id.img_right)!!.isShown)
        setPassword.findViewById<View>(R.id.tv_operate_information)!!.performClick()
        // Type=2 is the set-password help; the switch dialog's help below uses Type=1.
        assertEquals("$domain/help?Account=${first.id}&Type=2&Lang=en", openedPage())
        setPassword.type(R.id.input_password, "abc123")
        setPassword.findViewById<View>(R.id.right_btn)!!.performClick()
        waitUntil { dialog()?.texts()?.contains("Your password is set.") == true }
        // Success closes the form and confirms in a new dialog.
        assertFalse(setPassword.isShowing)
        assertEquals("abc123", backend.members.getValue(first.id).password)

        // register() makes the second account current, and the page follows it.
        val second = register()
        waitUntil { "Account: ${second.id}" in texts(activity.page()) }
        // A connecting VPN during the switch must be stopped, hence the STOP service intent
        // asserted below.
        VpnState.setStatus(VpnState.VpnStatus.CONNECTING)
        activity.click(R.id.account_left_button)
        val switch = dialog()!!
        switch.findViewById<View>(R.id.tv_operate_information)!!.performClick()
        assertEquals("$domain/help?Account=${second.id}&Type=1&Lang=en", openedPage())
        switch.type(R.id.input_account, first.id.toString())
        switch.type(R.id.input_password, "abc123")
        switch.findViewById<View>(R.id.right_btn)!!.performClick()
        waitUntil { dialog()?.texts()?.contains("Account switched.") == true }
        VpnState.setStatus(VpnState.VpnStatus.DISCONNECTED)
        assertFalse(switch.isShowing)
        assertEquals("com.km.vpn.ObdeZaService.STOP", shadowOf(app).nextStartedService.action)
        assertEquals(first.id, AppPreferences.getLocalAccount()!!.id)
        assertTrue("Account: ${first.id}" in texts(activity.page()))
        activity.tab(1).performClick()
        // The price page shows the first account's data left, so the switch reloaded plan data
        // too.
        waitUntil { "0.50 GB" in texts(activity.page()) }
    }

    @Test
    fun aWrongPasswordKeepsTheSwitchDialogOpenWithTheBackendsMessage() {
        val activity = launch().openMyPage(register())
        activity.click(R.id.account_left_button)
        val switch = dialog()!!
        // register() here also makes the target the current account; only the password is wrong.
        switch.type(R.id.input_account, register().id.toString())
        switch.type(R.id.input_password, "nope")
        switch.findViewById<View>(R.id.right_btn)!!.performClick()
        waitUntil { dialog()?.texts()?.contains("Wrong account or password") == true }
        assertTrue(switch.isShowing)
        // After the error the button is enabled again with its label back, so the user can retry.
        assertTrue(switch.findViewById<View>(R.id.right_btn)!!.isEnabled && "Confirm" in switch.texts())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring, so lines break as on a device
    fun theAccountIdStaysReadableBesideTheAccountButtons() {
        for (orientation in listOf("port", "land")) {
            // A new account and launch per orientation, since the qualifiers change the layout.
            RuntimeEnvironment.setQualifiers(orientation)
            val account = register()
            val activity = launch().openMyPage(account)
            val id = activity.page().findViewById<TextView>(R.id.tv_account)!!
            // Window coordinates, so rects from different parents compare directly.
            val bounds = Rect().also { id.getGlobalVisibleRect(it) }
            for (button in listOf(R.id.account_left_button, R.id.account_right_button)) {
                val other = Rect().also { activity.page().findViewById<View>(button)!!.getGlobalVisibleRect(it) }
                assertFalse("$orientation: $bounds overlaps $other", Rect.intersects(bounds, other))
            }
            // The id stands whole on one line.
            assertEquals(orientation, id.layout.getLineForOffset(id.text.indexOf("${account.id}")), id.layout.getLineForOffset(id.text.length - 1))
        }
    }

    @Test
    fun aSubScreenStaysAcrossTabSwitchesAndGoesBackByItsTitleBarOrTheSystemBack() {
        val activity = launch().openMyPage(register())
        activity.tab(0).performClick()
        waitUntil { "Japan" in texts(activity.page()) }
        // The speed test screen is detected by its view being in the page.
        val speedTestShown = { activity.page().findViewById<View>(R.id.tv_speed_test) != null }
        activity.click(R.id.img_speed_test)
        waitUntil(speedTestShown)
        // Switching tabs away and back must keep the sub-screen open.
        activity.tab(2).performClick()
        waitUntil { activity.page().findViewById<View>(R.id.about_us) != null }
        activity.tab(0).performClick()
        waitUntil(speedTestShown)

        // The title bar's back arrow closes the sub-screen and restores the home page.
        activity.page().findViewById<View>(R.id.title_bar)!!.findViewById<View>(R.id.img_left)!!.performClick()
        waitUntil { !speedTestShown() && activity.page().findViewById<View>(R.id.img_speed_test) != null }
        activity.click(R.id.img_speed_test)
        waitUntil(speedTestShown)
        // System back closes only the sub-screen, never the activity.
        activity.onBackPressed()
        waitUntil { !speedTestShown() }
        assertFalse(activity.isFinishing)
        activity.tab(0).performClick()
        activity.click(R.id.img_speed_test)
        waitUntil(speedTestShown)
        // Tapping the current tab again closes its sub-screen.
        activity.tab(0).performClick()
        waitUntil { !speedTestShown() }
    }

    @Test
    fun onTvTheTabRowHandsFocusToTheLastRow() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        val activity = launch().openMyPage(register())
        activity.tab(2).requestFocus()
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        // From the account tab, up lands on about_us, the page's last row.
        waitUntil { activity.page().findViewById<View>(R.id.about_us)!!.isFocused }
    }
}
