/*
 * Holds one purchase record parsed from JSON keys such as "BuyName" and "PayStatus". It gives the
 * name and remark in the language returned by AppPreferences.getCachedLevel(). Only accountID may
 * be null.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import language.AppLanguage
import app.util.AppPreferences

@JsonClass(generateAdapter = true)
data class BuyRecord(
    @Json(name = "MemberBuyRecordId") val recordID: String,
    @Json(name = "Account")           val accountID: String?,
    @Json(name = "BuyCurrency")       val currency: String,
    @Json(name = "BuyName")           val buyName: String,
    @Json(name = "BuyNameEN")         val buyNameEN: String,
    @Json(name = "BuyPrice")          val buyPrice: String,
    @Json(name = "BuyTime")           val buyTime: String,
    @Json(name = "Remark")            val remark: String,
    @Json(name = "RemarkEN")          val remarkEN: String,
    @Json(name = "PayStatus")         val payStatus: String
) {

    /**
     * Picks buyNameEN for English and buyName for TraditionalChinese. The when has no else branch,
     * so it compiles only while these two cases cover every value getCachedLevel can return.
     */
    fun getBuyNameLocalized(): String =
        when (AppPreferences.getCachedLevel()) {
            AppLanguage.English -> buyNameEN
            AppLanguage.TraditionalChinese -> buyName
        }

    /**
     * Picks the remark with the same language rule as getBuyNameLocalized.
     */
    fun getRemarkLocalized(): String =
        when (AppPreferences.getCachedLevel()) {
            AppLanguage.English -> remarkEN
            AppLanguage.TraditionalChinese -> remark
        }
}
