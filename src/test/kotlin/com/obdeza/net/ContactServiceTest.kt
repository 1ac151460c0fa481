package com.obdeza.net

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.network.BackendApi
import app.prefs.PrefsStore.GlobalPrefs
import com.google.android.material.tabs.TabLayout
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.ui.contactus.ContactServiceFragment
import com.obdeza.net.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ContactServiceTest {
    private val backend = BackendStandIn()
    private lateinit var account: Account

    /** A 3 x 2 PNG. */
    private val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    @Before
    fun start() {
        account = startWithAccount(backend)
        // FileProvider keeps its roots for the process; each test has its own files directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stop() = backend.stop()

    /**
     * Walks the child fragment managers too, because the contact screen sits inside nested hosts.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** My page's contact row opens the contact service screen; its view. */
    private fun openContactService(activity: MainActivity): View {
        // Tab 2 is My page, which shows the account id once it has loaded.
        activity.tab(2).performClick()
        waitUntil { "Account: ${account.id}" in texts(activity.page()) }
        activity.findViewById<View>(R.id.contact_service)!!.performClick()
        waitUntil { fragments(activity.supportFragmentManager).any { it is ContactServiceFragment && it.view != null } }
        val screen = fragments(activity.supportFragmentManager).filterIsInstance<ContactServiceFragment>().single().requireView()
        // The fragment's view exists before its content, so the wait is for the message field.
        waitUntil { screen.findViewById<View>(R.id.edt) != null }
        return screen
    }

    private fun openHistory(screen: View): RecyclerView {
        // Tab 1 is "Message history". Its list is created only once the tab is chosen.
        screen.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.view.performClick()
        waitUntil { screen.findViewById<View>(R.id.recycler_view) != null }
        return screen.findViewById(R.id.recycler_view)!!
    }

    /**
     * One list of texts per row, in the order the rows are on screen.
     */
    private fun rows(list: RecyclerView): List<List<String>> = (0 until list.childCount).map { texts(list.getChildAt(it)) }

    /** Clicks the view under [view] that shows [text], or the button it is the text of. */
    private fun clickText(view: View, text: String) {
        // Searches breadth-first, one level of children at a time, for a TextView with exactly
        // this text.
        val shown = generateSequence(listOf(view)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().first { (it as? TextView)?.text?.toString() == text }
        // Climbs from the text to the nearest view with a click listener, since a label may sit
        // inside a clickable container.
        generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /**
     * Leaves a message through the API rather than the screen. The picture goes as Base64 without
     * line breaks, or as an empty string when there is none, and the call must return status 1.
     */
    private fun leave(text: String, picture: ByteArray? = null) =
        assertEquals(1, BackendApi.leaveMessage(account, text, picture?.let { Base64.encodeToString(it, Base64.NO_WRAP) }.orEmpty()).status)

    @Test
    fun aMessageWithAGalleryPictureIsSentAndItsReplyReadInTheHistory() {
        val activity = launch()
        val screen = openContactService(activity)
        assertEquals(listOf("New message", "Message history"), (0..1).map { texts(screen.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(it)!!.view).single() })

        screen.findViewById<View>(R.id.btn_add_pic)!!.performClick()
        waitUntil { dialog() != null }
        // Without FEATURE_CAMERA the dialog offers no Camera entry.
        assertEquals(listOf("Gallery", "Cancel"), texts(dialog()!!.window!!.decorView))
        clickText(dialog()!!.window!!.decorView, "Gallery")
        val picked = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png").apply { writeBytes(png) }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // The picker's result carries a file Uri to the PNG written above.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitUntil { screen.findViewById<View>(R.id.selected_pic_container)!!.visibility == View.VISIBLE }
        assertTrue("Select again" in texts(screen))

        screen.findViewById<EditText>(R.id.edt)!!.setText("The line to Japan is slow")
        screen.findViewById<View>(R.id.btn_submit)!!.performClick()
        // Checked right after the click, while the send is still in progress.
        assertTrue("Submitting…" in texts(screen))
        // The confirmation may come in a dialog or on the screen itself, so the screen is searched
        // when there is no dialog.
        waitUntil { "Your message is sent." in texts(dialog()?.window?.decorView ?: screen) }
        val sent = backend.messages.single()
        assertEquals("The line to Japan is slow", sent.text)
        // The backend receives the picture unchanged, byte for byte.
        assertArrayEquals(png, sent.picture)
        // Answered before the history is opened, so the row shows "Replied".
        backend.answer(sent.id, "It is fast again")

        dialog()!!.findViewById<View>(R.id.positive_btn)!!.performClick()
        // Confirming clears the text and the picture and switches to the history tab.
        assertEquals("", screen.findViewById<EditText>(R.id.edt)!!.text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.selected_pic_container)!!.visibility)
        assertEquals(1, screen.findViewById<TabLayout>(R.id.tabs)!!.selectedTabPosition)
        waitUntil { screen.findViewById<RecyclerView>(R.id.recycler_view)?.childCount == 1 }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        // A row reads time, text and reply status.
        assertEquals(listOf(sent.time, "The line to Japan is slow", "Replied"), rows(list).single())
        // Clicking a row opens it to show the reply and the Picture link.
        list.getChildAt(0).performClick()
        waitUntil { rows(list).single().any { it.endsWith("It is fast again") } }
        assertTrue("Picture" in rows(list).single())
    }

    @Test
    fun theCameraTakesThePictureIntoAFileOfTheAppAndThePictureCanBeRemoved() {
        val app = RuntimeEnvironment.getApplication()
        // FEATURE_CAMERA adds the Camera entry to the picture dialog.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        val activity = launch()
        val screen = openContactService(activity)
        screen.findViewById<View>(R.id.btn_add_pic)!!.performClick()
        waitUntil { dialog() != null }
        assertEquals(listOf("Camera", "Gallery", "Cancel"), texts(dialog()!!.window!!.decorView))
        clickText(dialog()!!.window!!.decorView, "Camera")
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera writes into a FileProvider Uri of the app. This is why start() clears the
        // provider's cached roots.
        assertEquals("com.obdeza.net.fileprovider", output.authority)
        // Writes the picture as a camera app would. The result then carries no data, because the
        // file is already at EXTRA_OUTPUT.
        app.contentResolver.openOutputStream(output)!!.use { it.write(png) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitUntil { screen.findViewById<View>(R.id.selected_pic_container)!!.visibility == View.VISIBLE }

        // Removing the picture hides it and turns the label back to "Select".
        screen.findViewById<View>(R.id.delete_container)!!.performClick()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.selected_pic_container)!!.visibility)
        assertTrue("Select" in texts(screen))
    }

    @Test
    fun onTvThePicturePartIsHiddenFocusEntersAtTheMessageAndBackLeaves() {
        // FEATURE_LEANBACK makes the app treat the device as a TV.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        val activity = launch()
        val myTab = activity.tab(2)
        val screen = openContactService(activity)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.choose_file_container)!!.visibility)
        // Focus starts on the My page tab, and DPAD_UP has to move it into the message field.
        myTab.requestFocus()
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        waitUntil { screen.findViewById<View>(R.id.edt)!!.isFocused }

        // Back closes the contact screen and returns to My page.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { fragments(activity.supportFragmentManager).none { it is ContactServiceFragment } }
        assertTrue("Account: ${account.id}" in texts(activity.page()))
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        val screen = openContactService(launch())
        // Text that is only whitespace counts as empty.
        screen.findViewById<EditText>(R.id.edt)!!.setText("  ")
        screen.findViewById<View>(R.id.btn_submit)!!.performClick()
        waitUntil { dialog() != null }
        assertTrue("Message cannot be empty." in texts(dialog()!!.window!!.decorView))
        // The button still reads "Submit", so no send was started.
        assertTrue("Submit" in texts(screen))
        assertTrue(backend.messages.isEmpty())
    }

    @Test
    fun theOnlineServiceLinkOpensTheLiveChatOrTellsThereIsNoBrowser() {
        val activity = launch()
        val screen = openContactService(activity)
        screen.findViewById<View>(R.id.btn_online_service)!!.performClick()
        waitUntil { dialog() != null }
        // No activity handles https yet, so the app tells the user instead.
        assertTrue("There is no browser on this Phone." in texts(dialog()!!.window!!.decorView))

        val app = RuntimeEnvironment.getApplication()
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        // The browser accepts https only, the scheme of the live chat link.
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https") })
        screen.findViewById<View>(R.id.btn_online_service)!!.performClick()
        val port = GlobalPrefs.domain!!.substringAfterLast(':')
        assertEquals("https://livechat.0.0.1:$port?Account=${account.id}&Lang=en", shadowOf(app).nextStartedActivity.data.toString())
    }

    @Test
    fun theHistoryPagesByTheListsHeight() {
        // Thirty messages fill more than one page, since the page holds at most 29 (asserted
        // below).
        repeat(30) { leave("Message ${it + 1}") }
        val screen = openContactService(launch())
        val list = openHistory(screen)
        waitUntil { list.childCount > 0 }
        // The page size is the list height divided by the row height. For example, 600 px over 80
        // px gives 7 rows.
        val pageSize = list.height / list.resources.getDimensionPixelSize(R.dimen.message_list_item_height)
        assertTrue(pageSize in 1..29)
        // The newest message comes first.
        assertEquals("Message 30", rows(list).first()[1])
        assertEquals(pageSize, list.childCount)
        screen.findViewById<View>(R.id.next_container)!!.performClick()
        // The next page starts pageSize messages older: with 7 rows, at "Message 23".
        waitUntil { rows(list).first()[1] == "Message ${30 - pageSize}" }
        assertTrue(screen.findViewById<View>(R.id.previous_container)!!.isEnabled)
        screen.findViewById<View>(R.id.previous_container)!!.performClick()
        waitUntil { rows(list).first()[1] == "Message 30" }
        // Previous is disabled on the first page.
        assertFalse(screen.findViewById<View>(R.id.previous_container)!!.isEnabled)
    }

    @Test
    fun aMessageIsDeletedAfterTheUserAgreesAndARefusalIsTold() {
        leave("Keep this")
        leave("Delete this")
        val list = openHistory(openContactService(launch()))
        waitUntil { list.childCount == 2 }
        // Row 0 is the newest message, "Delete this". Clicking it opens it to show Delete.
        list.getChildAt(0).performClick()
        waitUntil { "Delete" in rows(list)[0] }
        clickText(list.getChildAt(0), "Delete")
        waitUntil { dialog() != null }
        assertTrue("Delete this record?" in texts(dialog()!!.window!!.decorView))
        // The delete call fails: the error shows in a dialog and both messages stay.
        backend.failNext = "Server busy"
        dialog()!!.findViewById<View>(R.id.positive_btn)!!.performClick()
        waitUntil { "Server busy" in texts(dialog()?.window?.decorView ?: list) }
        dialog()!!.findViewById<View>(R.id.positive_btn)!!.performClick()
        assertEquals(2, backend.messages.size)

        // The row stays open after the refusal, so Delete can be clicked again without reopening
        // it.
        clickText(list.getChildAt(0), "Delete")
        waitUntil { dialog() != null }
        dialog()!!.findViewById<View>(R.id.positive_btn)!!.performClick()
        waitUntil { list.childCount == 1 }
        assertEquals("Keep this", rows(list).single()[1])
        assertEquals(listOf("Keep this"), backend.messages.map { it.text })
    }

    @Test
    fun anAttachedPictureIsFetchedAndShownOrItsFailureTold() {
        leave("Lost picture", png)
        leave("With picture", png)
        val list = openHistory(openContactService(launch()))
        waitUntil { list.childCount == 2 }
        // The backend loses the older message's picture after the list shows it.
        backend.messages.first().picture = null

        // Row 0 is the newer message, "With picture", whose picture the backend still holds.
        list.getChildAt(0).performClick()
        waitUntil { "Picture" in rows(list)[0] }
        clickText(list.getChildAt(0), "Picture")
        waitUntil { dialog()?.findViewById<View>(R.id.img_loading)?.visibility == View.GONE }
        val shown = (dialog()!!.findViewById<ImageView>(R.id.img_file)!!.drawable as BitmapDrawable).bitmap
        // The picture is shown at its full 3 x 2 size.
        assertEquals(3 to 2, shown.width to shown.height)
        dialog()!!.findViewById<View>(R.id.img_close)!!.performClick()

        // Row 1 is the older message, whose picture was dropped above.
        list.getChildAt(1).performClick()
        waitUntil { "Picture" in rows(list)[1] }
        clickText(list.getChildAt(1), "Picture")
        waitUntil { dialog()?.findViewById<View>(R.id.tv_fail)?.visibility == View.VISIBLE }
        assertEquals("No such picture", dialog()!!.findViewById<TextView>(R.id.tv_fail)!!.text.toString())
    }
}
