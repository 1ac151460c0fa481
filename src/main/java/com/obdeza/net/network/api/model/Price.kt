/*
 * Holds one decoded price list made of three day-based plans and three data-only plans. Each plan
 * has an id, a value, an optional discount and an amount. Each plan also has a name and a
 * description in two forms, the untagged field and an EN field. Moshi builds instances from JSON
 * through the adapter that the annotation requests. getLocalizedText then maps a PriceField to one
 * of those strings, while currency, values, discounts and amounts are read directly.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonClass
import language.AppLanguage
import pricing.PriceField
import app.util.AppPreferences

/**
 * Only the discount fields are nullable, so only they accept a JSON null or an absent key. Any
 * other key that is missing or null makes decoding fail.
 */
@JsonClass(generateAdapter = true)
data class Price(
    val currency: String,
    val price1Id: Int,
    val price1Name: String,
    val price1NameEN: String,
    val price1Value: Float,
    val price1Discount: Float?,
    val price1Days: Int,
    val price1Desc: String,
    val price1DescEN: String,
    val price1AvailableData: Long,
    val price2Id: Int,
    val price2Name: String,
    val price2NameEN: String,
    val price2Value: Float,
    val price2Discount: Float?,
    val price2Days: Int,
    val price2Desc: String,
    val price2DescEN: String,
    val price2AvailableData: Long,
    val price3Id: Int,
    val price3Name: String,
    val price3NameEN: String,
    val price3Value: Float,
    val price3Discount: Float?,
    val price3Days: Int,
    val price3Desc: String,
    val price3DescEN: String,
    val price3AvailableData: Long,
    val priceData1Id: Int,
    val priceData1Name: String,
    val priceData1NameEN: String,
    val priceData1Value: Float,
    val priceData1Discount: Float?,
    val priceData1Data: Long,
    val priceData1Desc: String,
    val priceData1DescEN: String,
    val priceData2Id: Int,
    val priceData2Name: String,
    val priceData2NameEN: String,
    val priceData2Value: Float,
    val priceData2Discount: Float?,
    val priceData2Data: Long,
    val priceData2Desc: String,
    val priceData2DescEN: String,
    val priceData3Id: Int,
    val priceData3Name: String,
    val priceData3NameEN: String,
    val priceData3Value: Float,
    val priceData3Discount: Float?,
    val priceData3Data: Long,
    val priceData3Desc: String,
    val priceData3DescEN: String
) {
    // Picks the Chinese or English variant of one display string, chosen by
    // AppPreferences.getCachedLevel() at the moment of the call, so the result changes if that
    // preference changes.
    fun getLocalizedText(property: PriceField): String = when (AppPreferences.getCachedLevel()) {
        // Both nested whens are exhaustive expressions with no else branch. Adding an AppLanguage
        // or PriceField entry therefore stops this from compiling until a branch is added here.
        AppLanguage.TraditionalChinese -> when (property) {
            // The Price1 to Price3 fields map to price1 to price3, and Data1 to Data3 map to
            // priceData1 to priceData3. For example, Data2Desc returns priceData2Desc.
            PriceField.Price1Name -> price1Name
            PriceField.Price1Desc -> price1Desc
            PriceField.Price2Name -> price2Name
            PriceField.Price2Desc -> price2Desc
            PriceField.Price3Name -> price3Name
            PriceField.Price3Desc -> price3Desc
            PriceField.Data1Name -> priceData1Name
            PriceField.Data1Desc -> priceData1Desc
            PriceField.Data2Name -> priceData2Name
            PriceField.Data2Desc -> priceData2Desc
            PriceField.Data3Name -> priceData3Name
            PriceField.Data3Desc -> priceData3Desc
        }
        // The English branch mirrors the one above field for field but returns the EN variants, so
        // Price1Name gives price1NameEN.
        AppLanguage.English -> when (property) {
            PriceField.Price1Name -> price1NameEN
            PriceField.Price1Desc -> price1DescEN
            PriceField.Price2Name -> price2NameEN
            PriceField.Price2Desc -> price2DescEN
            PriceField.Price3Name -> price3NameEN
            PriceField.Price3Desc -> price3DescEN
            PriceField.Data1Name -> priceData1NameEN
            PriceField.Data1Desc -> priceData1DescEN
            PriceField.Data2Name -> priceData2NameEN
            PriceField.Data2Desc -> priceData2DescEN
            PriceField.Data3Name -> priceData3NameEN
            PriceField.Data3Desc -> priceData3DescEN
        }
    }
}
