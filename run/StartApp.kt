// The app's start command (README): starts the backend stand-in on loopback, launches MainActivity
// in Robolectric pointed at it, and prints what the main screen shows on each tab, with the
// dialogs it opened. Run with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package run

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.PrefsStore.GlobalPrefs
import com.google.android.material.tabs.TabLayout
import com.obdeza.net.R
import com.obdeza.net.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class StartApp {

    /**
     * Thirty rounds of a 50 ms sleep and a main-looper idle, about 1.5 s in all, give work on
     * other threads time to post its results, and run them before the views are read.
     */
    private fun settle() = repeat(30) {
        Thread.sleep(50)
        ShadowLooper.idleMainLooper()
    }

    /** The shown views, one per line, indented by depth, with their ids and texts. */
    private fun print(view: View, depth: Int = 0) {
        if (view.visibility != View.VISIBLE) return
        // Only app resource ids (package byte 0x7f) are named. An id with no entry name prints
        // without one instead of failing the run.
        val id = if (view.id ushr 24 == 0x7f) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }

    @Test
    fun start() {
        val backend = BackendStandIn()
        // This is set before the activity is built, so its first requests go to the loopback
        // backend.
        GlobalPrefs.domain = backend.start()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            settle()
            val tabs = activity.findViewById<TabLayout>(R.id.tabs)!!
            for (i in 0 until tabs.tabCount) {
                tabs.getTabAt(i)!!.view.performClick()
                settle()
                println("=== tab $i")
                print(activity.window.decorView)
            }
            ShadowToast.getTextOfLatestToast()?.let { println("=== toast \"$it\"") }
            // Dismissed dialogs stay in the shown list, so only the open ones are printed.
            ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach {
                println("=== dialog")
                print(it.window!!.decorView)
            }
        } finally {
            backend.stop()
        }
    }
}
