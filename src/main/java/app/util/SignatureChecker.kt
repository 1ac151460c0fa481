package app.util

import android.content.pm.PackageManager
import app.util.Md5Hasher.md5
import com.obdeza.net.KmApplication

/**
 * Tells whether the app runs as a copy (a twin/clone installed beside the original, whose files
 * live outside the user's own data folder) and what its signing certificate hashes to, and reports
 * both to analytics.
 */
object SignatureChecker {
    /**
     * Set by saveFilesDirState(). Until that has run, reportSignatureCode() reports false.
     */
    private var isCopy = false

    fun saveFilesDirState() {
        val context = KmApplication.appContext
        val path = context.filesDir.absolutePath
        // Both prefixes are user 0's data folder, /data/user/0 and its /data/data form. A files
        // folder anywhere else, e.g. under /data/user/10, counts as a copy.
        isCopy = !(path.startsWith("/data/user/0/${context.packageName}") ||
            path.startsWith("/data/data/${context.packageName}"))
        AnalyticsReporter.reportTwinAppCheck(path, isCopy)
    }

    fun reportSignatureCode() {
        AnalyticsReporter.reportHashRecord(getSignatureCode(), isCopy)
    }

    /** The md5 of the app's first signing certificate, or "" when it has none. */
    @Suppress("DEPRECATION")
    fun getSignatureCode(): String {
        val context = KmApplication.appContext
        val signatures = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        return signatures?.firstOrNull()?.toCharsString()?.md5() ?: ""
    }
}
