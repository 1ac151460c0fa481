package com.obdeza.net

import android.app.Application
import android.content.Context
import timber.log.Timber

class KmApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = this
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }

    companion object {
        lateinit var appContext: Context
            private set
    }
}
