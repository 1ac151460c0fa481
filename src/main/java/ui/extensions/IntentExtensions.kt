/*
 * Intent helpers. putFragmentArgs stores the same string both as a plain extra and inside a
 * bundle. putJsonExtra serializes an object with the shared Moshi instance into a string extra.
 * activities lists the activities that can handle the intent, without the TV stub packages.
 */
package ui.extensions

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.core.os.bundleOf
import app.json.JsonUtil
import app.util.DeviceInfo
import com.obdeza.net.KmApplication

fun Intent.putFragmentArgs(args: String) {
    // The same string is written twice, directly and wrapped in a bundle under the
    // show_fragment_args key, so a receiver reading either form finds it.
    putExtra(":settings:fragment_args_key", args)
    putExtra(
        ":settings:show_fragment_args",
        bundleOf(":settings:fragment_args_key" to args)
    )
}

fun Intent.putJsonExtra(data: Any): Intent =
    putJsonExtra("EXTRA_JSON_OBJECT", data)

fun Intent.putJsonExtra(
    key: String,
    data: Any
): Intent {
    // The adapter is looked up by the object's runtime class, not by a declared type.
    val json = JsonUtil.moshi
        .adapter(data.javaClass)
        .toJson(data)
    putExtra(key, json)
    return this
}

val Intent.activities: List<ResolveInfo>
    get() {
        val pm = KmApplication.appContext.packageManager
        // From Android 13 the ResolveInfoFlags overload is used, and older versions take the int
        // overload. Both pass flags of 0.
        var allActivities: List<ResolveInfo> = if (DeviceInfo.isTiramisuOrAbove()) {
            val flag = PackageManager.ResolveInfoFlags.of(0)
            pm.queryIntentActivities(this, flag)
        } else {
            pm.queryIntentActivities(this, 0)
        }

        // exclude google TV stub app
        return allActivities.filterNot {
            // Matches from either stub package are removed, so an intent that only a stub resolves
            // yields an empty list.
            it.activityInfo.packageName == "com.android.tv.frameworkpackagestubs" ||
                    it.activityInfo.packageName == "com.google.android.tv.frameworkpackagestubs"
        }
    }
