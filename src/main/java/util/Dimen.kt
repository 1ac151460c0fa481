package util

import com.obdeza.net.KmApplication
import ui.extensions.getDimensionPixelSizeRes
import kotlin.math.roundToInt

/** dp to pixels. */
fun Int.dp(): Int = toDouble().dp()

fun Double.dp(): Int = (this * KmApplication.appContext.resources.displayMetrics.density).roundToInt()

/** The pixel size of a dimension resource. */
val Int.dimen: Int
    get() = getDimensionPixelSizeRes(this)
