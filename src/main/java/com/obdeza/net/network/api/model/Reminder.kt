/*
 * Holds one reminder with a title and text in two language variants, an optional URL and a type
 * code kept as a string. The localized getters pick a variant from the current cached preference,
 * and the type checks compare the raw string.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonClass
import language.AppLanguage
import app.util.AppPreferences

@JsonClass(generateAdapter = true)
data class Reminder(
    val reminderId: String,
    val reminderType: String,
    val reminderTitle: String,
    val reminderTitleEN: String,
    val reminderText: String,
    val reminderTextEN: String,
    val reminderUrl: String?,
) {
    /**
     * The language is read on every call from AppPreferences.getCachedLevel().
     */
    fun getLocalizedTitle(): String = when (AppPreferences.getCachedLevel()) {
        AppLanguage.TraditionalChinese -> reminderTitle
        AppLanguage.English -> reminderTitleEN
    }

    fun getLocalizedText(): String = when (AppPreferences.getCachedLevel()) {
        AppLanguage.TraditionalChinese -> reminderText
        AppLanguage.English -> reminderTextEN
    }

    /**
     * Comparison is exact, so "0" matches but "00" or " 0" do not.
     */
    fun isTypeZero() = reminderType == "0"

    fun isTypeTwo() = reminderType == "2"
}
