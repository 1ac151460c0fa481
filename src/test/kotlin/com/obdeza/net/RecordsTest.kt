package com.obdeza.net

import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.obdeza.net.ui.buyhistory.BuyHistoryFragment
import com.obdeza.net.ui.main.MainActivity
import com.obdeza.net.ui.renverix.UsedRecordFragment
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
import org.robolectric.shadows.ShadowLooper
import standin.BackendStandIn
import java.time.LocalDate
import java.util.concurrent.TimeUnit

/** My page's buy history and usage records, opened from MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecordsTest {
    private val backend = BackendStandIn()
    private var accountId = 0

    @Before
    fun start() {
        accountId = startWithAccount(backend).id
    }

    @After
    fun stop() = backend.stop()

    /**
     * Depth first through child managers, since a screen may sit inside a child fragment.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Opens my page's row [rowId]; the screen's view once it is shown. */
    private inline fun <reified F : Fragment> MainActivity.open(rowId: Int): View {
        tab(2).performClick()
        waitUntil { "Account: $accountId" in texts(page()) }
        findViewById<View>(rowId)!!.performClick()
        // Waits for the fragment's view; single() fails if two instances exist.
        waitUntil { fragments(supportFragmentManager).any { it is F && it.view != null } }
        return fragments(supportFragmentManager).filterIsInstance<F>().single().requireView()
    }

    /** Waits, letting frames pass, until [condition] holds. */
    private fun settle(condition: () -> Boolean) = waitUntil {
        // Idling the main looper on each check lets posted frames and delayed work run.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        condition()
    }

    private fun rows(list: RecyclerView, id: Int) =
        (0 until list.childCount).map { list.getChildAt(it).find<TextView>(id).text.toString() }

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun View.enabled(id: Int) = find<View>(id).isEnabled

    /**
     * Whole rows per page, e.g. a 600 px list with 80 px items gives 7.
     */
    private fun pageSize(list: RecyclerView, itemHeight: Int) = list.height / list.resources.getDimensionPixelSize(itemHeight)

    @Test
    fun buyHistoryPagesThroughThePurchasesNewestFirst() {
        // 25 purchases, one per day.
        val times = (1..25).map { "2026-01-%02d 10:00".format(it) }
        times.forEach { backend.addPurchase(accountId, backend.dayPlans[0], it) }
        val screen = launch().open<BuyHistoryFragment>(R.id.buy_history)
        val list = screen.find<RecyclerView>(R.id.recycler_view)
        settle { list.childCount > 0 }
        val size = pageSize(list, R.dimen.buy_history_item_height)
        // Newest first, split into pages; at least three pages so a middle page is covered.
        val pages = times.reversed().chunked(size)
        assertTrue(pages.size >= 3)
        assertEquals(listOf(pages[0][0], "Monthly", "6.99 USD", "Paid", "Order of ${pages[0][0]}", "Delete"),
            texts(list.getChildAt(0)))
        assertEquals(pages[0], rows(list, R.id.tv_time))
        // The first page disables previous.
        assertFalse(screen.enabled(R.id.previous_container))
        assertTrue(screen.enabled(R.id.next_container))

        for (page in pages.drop(1)) {
            screen.find<View>(R.id.next_container).performClick()
            settle { rows(list, R.id.tv_time) == page }
            assertTrue(screen.enabled(R.id.previous_container))
        }
        // The last page disables next.
        assertFalse(screen.enabled(R.id.next_container))
        screen.find<View>(R.id.previous_container).performClick()
        settle { rows(list, R.id.tv_time) == pages[pages.size - 2] }
        assertTrue(screen.enabled(R.id.next_container))
    }

    @Test
    fun deleteAsksFirstThenRemovesThePurchaseAtTheBackendAndOnScreen() {
        val kept = backend.addPurchase(accountId, backend.dayPlans[0], "2026-02-01 10:00")
        val deleted = backend.addPurchase(accountId, backend.dayPlans[1], "2026-02-02 10:00")
        val goneElsewhere = backend.addPurchase(accountId, backend.dataPlans[0], "2026-02-03 10:00")
        val screen = launch().open<BuyHistoryFragment>(R.id.buy_history)
        val list = screen.find<RecyclerView>(R.id.recycler_view)
        // Listed newest first.
        settle { rows(list, R.id.tv_time) == listOf(goneElsewhere.time, deleted.time, kept.time) }

        // A purchase deleted meanwhile: the backend's message is shown and the list stays.
        backend.purchases.getValue(accountId).remove(goneElsewhere)
        list.getChildAt(0).find<View>(R.id.tv_delete).performClick()
        assertTrue("Delete this record?" in texts(dialog()!!.window!!.decorView))
        dialog()!!.findViewById<View>(R.id.positive_btn)!!.performClick()
        settle { dialog()?.let { "No such record" in texts(it.window!!.decorView) } == true }
        dialog()!!.findViewById<View>(R.id.positive_btn)!!.performClick()

        // Row 1 is now the purchase to delete.
        list.getChildAt(1).find<View>(R.id.tv_delete).performClick()
        dialog()!!.findViewById<View>(R.id.positive_btn)!!.performClick()
        settle { rows(list, R.id.tv_time) == listOf(kept.time) }
        assertEquals(listOf(kept), backend.purchases.getValue(accountId).toList())
        // A successful delete leaves no dialog.
        assertTrue(dialog() == null)
    }

    @Test
    fun focusFromTheTabRowEntersTheListAndBackReturnsToMyPage() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        backend.addPurchase(accountId, backend.dayPlans[0], "2026-03-01 10:00")
        val activity = launch()
        val screen = activity.open<BuyHistoryFragment>(R.id.buy_history)
        val list = screen.find<RecyclerView>(R.id.recycler_view)
        settle { list.childCount == 1 }
        activity.tab(2).requestFocus()
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        settle { list.hasFocus() }

        screen.find<View>(R.id.img_left).performClick()
        // Back detaches the screen and my page's rows return.
        settle { activity.findViewById<View>(R.id.buy_history) != null && screen.parent == null }
    }

    @Test
    fun usedRecordsOfAnAccountWithNoneShowTheEmptyText() {
        val screen = launch().open<UsedRecordFragment>(R.id.used_record)
        val empty = screen.find<TextView>(R.id.tv_empty)
        settle { empty.visibility == View.VISIBLE }
        assertEquals("No usage records yet", empty.text.toString())
        assertEquals(listOf("Date", "Time used", "Data used"), texts(screen.find<View>(R.id.list_header)))
        assertFalse(screen.enabled(R.id.previous_container))
        assertFalse(screen.enabled(R.id.next_container))
    }

    @Test
    fun usedRecordsPageByDayNewestFirst() {
        val today = LocalDate.of(2026, 3, 31)
        // 20 consecutive days, newest first, so the expected order is fixed.
        val days = (0L until 20L).map { today.minusDays(it) }
        backend.usage[accountId] = java.util.concurrent.CopyOnWriteArrayList(
            days.map { BackendStandIn.Usage(it, 3725, 3L shl 19) })
        val screen = launch().open<UsedRecordFragment>(R.id.used_record)
        val list = screen.find<RecyclerView>(R.id.recycler_view)
        settle { list.childCount > 0 }
        val pages = days.map { it.toString() }.chunked(pageSize(list, R.dimen.used_record_list_item_height))
        assertTrue(pages.size >= 2)
        assertEquals(listOf(pages[0][0], "1:02:05", "1.50 MB"), texts(list.getChildAt(0)))
        assertEquals(pages[0], rows(list, R.id.tv_left))
        assertEquals(View.GONE, screen.find<View>(R.id.tv_empty).visibility)
        // The first page disables previous.
        assertFalse(screen.enabled(R.id.previous_container))

        for (page in pages.drop(1)) {
            screen.find<View>(R.id.next_container).performClick()
            settle { rows(list, R.id.tv_left) == page }
        }
        assertFalse(screen.enabled(R.id.next_container))
        screen.find<View>(R.id.previous_container).performClick()
        settle { rows(list, R.id.tv_left) == pages[pages.size - 2] }
        assertTrue(screen.enabled(R.id.next_container))
    }
}
