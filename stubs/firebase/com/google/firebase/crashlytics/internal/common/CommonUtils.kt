// Stand-in for Firebase Crashlytics' device check (Google's hosted crash service cannot be reached
// here): tells an emulator by the build properties.
package com.google.firebase.crashlytics.internal.common

import android.os.Build

object CommonUtils {
    @JvmStatic
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.contains("generic") || Build.PRODUCT.contains("sdk") || Build.HARDWARE.contains("goldfish")
}
