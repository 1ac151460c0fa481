package com.obdeza.net.app.util

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.obdeza.net.KmApplication

object DrawableUtil {
    /**
     * Resolved against the application context, so theme attributes come from the application's
     * theme, never an activity's.
     */
    fun getDrawable(resId: Int): Drawable? = AppCompatResources.getDrawable(KmApplication.appContext, resId)
}
