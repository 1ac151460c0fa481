package com.obdeza.net

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import app.network.BackendApi
import app.prefs.PrefsStore.GlobalPrefs
import app.vpn.state.AccountManager
import app.vpn.state.VpnState
import com.obdeza.net.ui.customview.RadiusTextButton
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
import ui.dialog.ResendCodeDialog

@RunWith(RobolectricTestRunner::class)
class AccountSecurityTest {
    private val backend = BackendStandIn()
    private var accountId = 0

    @Before
    fun start() {
        accountId = startWithAccount(backend).id
        // The dialog keeps its resend deadlines for the process; each test starts with none.
        listOf("bindDeadline", "resetDeadline").forEach {
            ResendCodeDialog::class.java.getDeclaredField(it).apply { isAccessible = true }.setLong(null, 0L)
        }
    }

    @After
    fun stop() {
        backend.stop()
        VpnState.setStatus(VpnState.VpnStatus.DISCONNECTED)
    }

    /** My page's account-security row, from the start; waits until the screen shows the bound email. */
    private fun openSecurity(email: String = ""): MainActivity {
        val activity = launch()
        activity.tab(2).performClick()
        waitUntil { "Account: $accountId" in texts(activity.page()) }
        activity.findViewById<View>(R.id.security)!!.performClick()
        waitUntil { activity.findViewById<View>(R.id.bind_email) != null }
        if (email.isNotEmpty()) waitUntil { email in texts(activity.findViewById(R.id.bind_email)!!) }
        return activity
    }

    private fun Dialog.input(id: Int, text: String) =
        findViewById<View>(id)!!.findViewById<EditText>(R.id.edt)!!.setText(text)

    private fun Dialog.sendButtonText() = texts(findViewById(R.id.text_btn_container)!!).single()

    private fun Dialog.enterCode(code: String) {
        listOf(R.id.input_first, R.id.input_second, R.id.input_third, R.id.input_fourth)
            .forEachIndexed { i, id -> input(id, code.substring(i, i + 1)) }
        findViewById<View>(R.id.right_btn)!!.performClick()
    }

    private fun message(): String = texts(dialog()!!.findViewById(R.id.tv)!!).single()

    /** Opens the code dialog from [row], mails a code to [email] and gives the dialog and the code. */
    private fun mailCode(activity: MainActivity, row: Int, email: String): Pair<Dialog, String> {
        activity.findViewById<View>(row)!!.performClick()
        val codeDialog = dialog()!!
        codeDialog.input(R.id.input_email, email)
        codeDialog.findViewById<View>(R.id.text_btn_container)!!.performClick()
        waitUntil { codeDialog.sendButtonText().startsWith("Resend") }
        return codeDialog to backend.mailedCodes.getValue(email)
    }

    @Test
    fun bindingAnEmailTakesTheMailedCodeAndShowsTheEmail() {
        val activity = openSecurity()
        assertEquals("Bind an email to get your account back if this Phone is lost or reset.",
            texts(activity.findViewById(R.id.tv_information)!!).single())
        val (codeDialog, code) = mailCode(activity, R.id.bind_email, "me@example.com")

        codeDialog.enterCode(if (code == "0000") "1111" else "0000")
        waitUntil { dialog() != codeDialog }
        assertEquals("Wrong verification code", message())
        dialog()!!.findViewById<View>(R.id.positive_btn)!!.performClick()
        assertTrue(codeDialog.isShowing)
        assertNull(backend.emails[accountId])

        codeDialog.enterCode(code)
        waitUntil { dialog() != codeDialog && dialog() != null }
        assertEquals("Your email is bound.", message())
        assertFalse(codeDialog.isShowing)
        assertEquals("me@example.com", backend.emails[accountId])
        waitUntil { "me@example.com" in texts(activity.findViewById(R.id.bind_email)!!) }
    }

    @Test
    fun anAddressTheBackendRefusesStartsNoCountdown() {
        val activity = openSecurity()
        activity.findViewById<View>(R.id.bind_email)!!.performClick()
        val codeDialog = dialog()!!
        codeDialog.input(R.id.input_email, "not-an-email")
        codeDialog.findViewById<View>(R.id.text_btn_container)!!.performClick()
        waitUntil { dialog() != codeDialog }
        assertEquals("Not a valid email address", message())
        assertEquals("Send code", codeDialog.sendButtonText())
        assertTrue(codeDialog.findViewById<View>(R.id.text_btn_container)!!.isEnabled)
        assertTrue(backend.mailedCodes.isEmpty())
    }

    @Test
    fun theAccountBoundToAnEmailIsGotBackAndAConnectedVpnStops() {
        val other = BackendApi.register().data!!
        backend.emails[other.id] = "old@example.com"
        VpnState.setStatus(VpnState.VpnStatus.CONNECTING)
        VpnState.setStatus(VpnState.VpnStatus.CONNECTED)
        val activity = openSecurity()
        val (codeDialog, code) = mailCode(activity, R.id.get_back_account, "old@example.com")

        codeDialog.enterCode(code)
        waitUntil { dialog() != codeDialog && dialog() != null }
        assertEquals("Your account is back.", message())
        assertEquals(other, AccountManager.account)
        assertTrue(other.token in GlobalPrefs.getLocalAccount()!!)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(generateSequence { app.nextStartedService }.any { it.action == "com.km.vpn.ObdeZaService.STOP" })
        waitUntil { "old@example.com" in texts(activity.findViewById(R.id.bind_email)!!) }
    }

    @Test
    fun deletingTheAccountRemovesItAtTheBackendAndClosesTheApp() {
        val activity = openSecurity()
        activity.findViewById<View>(R.id.btn_delete)!!.performClick()
        assertEquals("Delete this account? Its remaining plan is lost and it cannot be restored.", message())
        dialog()!!.findViewById<View>(R.id.positive_btn)!!.performClick()
        waitUntil { dialog() != null && message() == "Your account is deleted." }
        assertFalse(backend.members.containsKey(accountId))
        val close = dialog()!!.findViewById<RadiusTextButton>(R.id.positive_btn)!!
        assertEquals("Close app", texts(close).single())
        close.performClick()
        assertTrue(activity.isFinishing)
        // The device forgot the account: the next start registers a new one, as a first start does.
        launch()
        waitUntil { AccountManager.accountId != accountId && backend.members.containsKey(AccountManager.accountId) }
    }

    @Test
    fun focusFromTheTabRowGoesToTheEmailRowOnceThenToTheDeleteButton() {
        val activity = openSecurity()
        val delete = activity.findViewById<RadiusTextButton>(R.id.btn_delete)!!
        for (target in listOf(activity.findViewById<View>(R.id.bind_email)!!, delete)) {
            activity.tab(2).requestFocus()
            activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
            waitUntil { target.isFocused }
        }
        assertEquals(15f, delete.cardElevation)
        activity.tab(2).requestFocus()
        assertEquals(0f, delete.cardElevation)

        (delete.parent as View).findViewById<View>(R.id.title_bar)!!.findViewById<View>(R.id.img_left)!!.performClick()
        waitUntil { activity.findViewById<View>(R.id.security) != null }
        assertNull(activity.findViewById(R.id.bind_email))
    }
}
