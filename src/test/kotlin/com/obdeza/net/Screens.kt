package com.obdeza.net

import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.BackendApi
import app.prefs.PrefsStore.GlobalPrefs
import app.vpn.state.AccountManager
import com.google.android.material.tabs.TabLayout
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.BackendStandIn

/** What the screen tests share: the app's start, waiting on the main looper, and what is shown. */
fun waitUntil(condition: () -> Boolean) {
    // There are at most 100 rounds of 20 ms sleep, about 2 s in all. The sleeps let background
    // threads post their results to the looper.
    repeat(100) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not reached")
}

/** The texts of the visible text views under [view], in layout order. */
fun texts(view: View): List<String> =
    if (view.visibility != View.VISIBLE) emptyList()
    else listOfNotNull((view as? TextView)?.text?.toString()) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

/**
 * Only a dialog that is still showing counts; a dismissed one gives null.
 */
fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun MainActivity.tab(position: Int): View = findViewById<TabLayout>(R.id.tabs)!!.getTabAt(position)!!.view

fun MainActivity.page(): View = findViewById(R.id.view_pager)!!

/**
 * Starts [backend] and points the app at it, in English and with no reminders, under a new account
 * of it: the app keeps its account for the process, so each test sets the one it needs.
 */
fun startWithAccount(backend: BackendStandIn): Account {
    GlobalPrefs.domain = backend.start()
    GlobalPrefs.language = "en"
    backend.reminders.clear()
    // The account is registered through the app's own client, then made the current one.
    return BackendApi.register().data!!.also { AccountManager.setAccount(it) }
}

/** The app restarts [service]'s session: it stops it (the service runs the stop), then gives the start that follows. */
fun restart(service: ServiceController<ObdeZaService>): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    // This waits for the stop the app sends before handling it.
    waitUntil { app.peekNextStartedService() != null }
    val stop = app.nextStartedService
    assertEquals("com.km.vpn.ObdeZaService.STOP", stop.action)
    // The stop runs on the same controller, so the service under test ends its session before the
    // next start is read.
    service.withIntent(stop).startCommand(0, 2)
    waitUntil { app.peekNextStartedService() != null }
    return app.nextStartedService
}

/** Robolectric's default network has no internet capability; the app's connect check needs one. */
fun goOnline() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
        .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
}
