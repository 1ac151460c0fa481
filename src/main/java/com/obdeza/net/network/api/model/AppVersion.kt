package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonClass
import language.AppLanguage
import network.DomainManager
import app.util.AppPreferences
import app.util.CrashReporter

@JsonClass(generateAdapter = true)
data class AppVersion(
    val versionNo: String,

    val description: String?,
    val descriptionEN: String?,
    val downloadUrl: String?,
    val forced: Int,
    val adInterval: Int?
) {
    /**
     * Only the value 1 counts as forced; any other number does not.
     */
    val isForcedUpdate: Boolean
        get() = forced == 1

    val localizedDescription: String?
        get() = when (AppPreferences.getCachedLevel()) {
            AppLanguage.English -> descriptionEN
            AppLanguage.TraditionalChinese -> description
        }

    /**
     * The download path is relative and gets prefixed with whichever domain is current at read
     * time; a missing path adds nothing.
     */
    val fullDownloadUrl: String
        get() = "${DomainManager.currentDomain()}${downloadUrl.orEmpty()}"

    // True when the version is above 1.7, part by part; if parsing fails, any version other than "1.7" counts
    val isLegacyVersion: Boolean
        get() = try {
            // For example "1.10" gives major 1 and minor 10, and 10 is above 7, so the result is
            // true; "0.8" is below, "1.7.1" above; "2" has no minor part and throws.
            val (versionMajor, versionMinor) = versionNo.split(".").map { it.toInt() }
            val (baseMajor, baseMinor) = "1.7".split(".").map { it.toInt() }

            versionMajor > baseMajor || versionMajor == baseMajor && (versionMinor > baseMinor ||
                    versionMinor == baseMinor && versionNo.split(".").drop(2).any { it.toInt() > 0 })
        } catch (e: Throwable) {
            // The parse failure is reported before the string comparison fallback decides the
            // result.
            CrashReporter.logException(e)
            versionNo != "1.7"
        }
}
