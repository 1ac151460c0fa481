package com.obdeza.net

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import app.network.NetworkMonitor
import app.prefs.PrefsStore
import language.AppLanguage
import logging.LogbackTree
import timber.log.Timber
import java.util.Locale

class KmApplication : Application() {

    private lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        // Set first, because everything below and every helper that reads appContext needs it.
        appContext = this
        // Planted only when no tree exists, so no line is logged twice.
        if (Timber.treeCount == 0) Timber.plant(LogbackTree())
        component = AppComponent()
        NetworkMonitor().registerCallback(this)
    }

    /** Fills the @Inject fields of the app's screens. */
    fun appComponent(): AppComponent = component

    companion object {
        lateinit var appContext: Context
            private set

        /**
         * Made on first use.
         */
        val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

        private var localCode: String? = null
        private var local: Context? = null

        /** The app context in the stored language, for the app's own texts. */
        val localContext: Context
            get() {
                // With no stored language, Traditional Chinese is used.
                val code = PrefsStore.GlobalPrefs.language ?: AppLanguage.TraditionalChinese.code
                // The cached context is reused until the stored language changes.
                local?.takeIf { localCode == code }?.let { return it }
                val config = Configuration(appContext.resources.configuration)
                config.setLocale(Locale(code))
                return appContext.createConfigurationContext(config).also {
                    local = it
                    localCode = code
                }
            }
    }
}
