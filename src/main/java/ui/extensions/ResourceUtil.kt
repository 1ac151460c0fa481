/*
 * Top-level resource lookups that need no caller context. Colors and dimensions are read through
 * KmApplication.appContext, while strings are read through KmApplication.localContext.
 */
package ui.extensions

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.obdeza.net.KmApplication

fun getColorRes(@ColorRes resId: Int) = ContextCompat.getColor(
    KmApplication.appContext, resId
)

/**
 * Returns the raw dimension as a Float. The pixel-size variant below rounds it to a whole pixel
 * count as an Int.
 */
fun getDimensionRes(@DimenRes resId: Int) = KmApplication
    .appContext
    .resources
    .getDimension(resId)

fun getDimensionPixelSizeRes(@DimenRes resId: Int) = KmApplication
    .appContext
    .resources
    .getDimensionPixelSize(resId)

fun getStringRes(
    @StringRes resId: Int
): String = KmApplication.localContext.getString(resId)

/** The string resource named [name], in the stored language. */
fun getStringByName(name: String): String = KmApplication.localContext.run {
    // getIdentifier returns 0 for an unknown name, and getString(0) then throws
    // Resources.NotFoundException.
    getString(resources.getIdentifier(name, "string", packageName))
}
