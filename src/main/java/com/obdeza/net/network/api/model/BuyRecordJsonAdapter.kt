/*
 * Converts BuyRecord to and from a JSON object, one key at a time. fromJson reads the keys in any
 * order into nullable locals, rejects an explicit null on any key except Account, and skips
 * unknown keys. After the object closes it builds the record, throwing if a required key never
 * appeared. toJson writes all ten keys in a fixed order. The string adapters come from the Moshi
 * instance passed to the constructor and are shared by both directions.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BuyRecordJsonAdapter(moshi: Moshi) : JsonAdapter<BuyRecord>() {
  /**
   * selectName returns the position of a key in this list. The branches 0 to 9 in fromJson depend
   * on this exact order, so reordering the list without changing them would read values into the
   * wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("MemberBuyRecordId", "Account", "BuyCurrency", "BuyName",
      "BuyNameEN", "BuyPrice", "BuyTime", "Remark", "RemarkEN", "PayStatus")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "recordID")

  /**
   * Used only for Account, the one key allowed to hold JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountID")

  override fun toString(): String = "GeneratedJsonAdapter(${"BuyRecord"})"

  /**
   * Every local starts as null, so after the loop null means the key was absent. If a key repeats,
   * the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): BuyRecord {
    reader.beginObject()
    var recordID: String? = null
    var accountID: String? = null
    var currency: String? = null
    var buyName: String? = null
    var buyNameEN: String? = null
    var buyPrice: String? = null
    var buyTime: String? = null
    var remark: String? = null
    var remarkEN: String? = null
    var payStatus: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            recordID = stringAdapter.fromJson(reader)
            // A JSON null on a required key fails here, at that key, rather than later being
            // reported as a missing property.
            if (recordID == null) {
                throw Util.unexpectedNull("recordID", "MemberBuyRecordId", reader)
            }
        }
        // No null check here, because accountID is nullable in BuyRecord.
        1 -> accountID = nullableStringAdapter.fromJson(reader)
        2 -> {
            currency = stringAdapter.fromJson(reader)
            if (currency == null) {
                throw Util.unexpectedNull("currency", "BuyCurrency", reader)
            }
        }
        3 -> {
            buyName = stringAdapter.fromJson(reader)
            if (buyName == null) {
                throw Util.unexpectedNull("buyName", "BuyName", reader)
            }
        }
        4 -> {
            buyNameEN = stringAdapter.fromJson(reader)
            if (buyNameEN == null) {
                throw Util.unexpectedNull("buyNameEN", "BuyNameEN", reader)
            }
        }
        5 -> {
            buyPrice = stringAdapter.fromJson(reader)
            if (buyPrice == null) {
                throw Util.unexpectedNull("buyPrice", "BuyPrice", reader)
            }
        }
        6 -> {
            buyTime = stringAdapter.fromJson(reader)
            if (buyTime == null) {
                throw Util.unexpectedNull("buyTime", "BuyTime", reader)
            }
        }
        7 -> {
            remark = stringAdapter.fromJson(reader)
            if (remark == null) {
                throw Util.unexpectedNull("remark", "Remark", reader)
            }
        }
        8 -> {
            remarkEN = stringAdapter.fromJson(reader)
            if (remarkEN == null) {
                throw Util.unexpectedNull("remarkEN", "RemarkEN", reader)
            }
        }
        9 -> {
            payStatus = stringAdapter.fromJson(reader)
            if (payStatus == null) {
                throw Util.unexpectedNull("payStatus", "PayStatus", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returned -1, so the key is not one of the ten. Both its name and its value
          // are consumed to keep the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // Closes the object before validation, so any missing-key error is raised only after the whole
    // object has been read.
    reader.endObject()
    // The checks run in parameter order, so the first absent key is the one reported. For example,
    // {"MemberBuyRecordId":"7"} fails on currency. A missing Account simply gives accountID =
    // null.
    return BuyRecord(
        recordID = recordID ?: throw Util.missingProperty("recordID", "MemberBuyRecordId", reader),
        accountID = accountID,
        currency = currency ?: throw Util.missingProperty("currency", "BuyCurrency", reader),
        buyName = buyName ?: throw Util.missingProperty("buyName", "BuyName", reader),
        buyNameEN = buyNameEN ?: throw Util.missingProperty("buyNameEN", "BuyNameEN", reader),
        buyPrice = buyPrice ?: throw Util.missingProperty("buyPrice", "BuyPrice", reader),
        buyTime = buyTime ?: throw Util.missingProperty("buyTime", "BuyTime", reader),
        remark = remark ?: throw Util.missingProperty("remark", "Remark", reader),
        remarkEN = remarkEN ?: throw Util.missingProperty("remarkEN", "RemarkEN", reader),
        payStatus = payStatus ?: throw Util.missingProperty("payStatus", "PayStatus", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null. Callers must wrap the adapter with nullSafe
   * to accept null.
   */
  override fun toJson(writer: JsonWriter, value: BuyRecord?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("MemberBuyRecordId")
    stringAdapter.toJson(writer, value.recordID)
    writer.name("Account")
    // Account is passed through the nullable adapter even when accountID is null, unlike the other
    // nine keys, which go through stringAdapter.
    nullableStringAdapter.toJson(writer, value.accountID)
    writer.name("BuyCurrency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("BuyName")
    stringAdapter.toJson(writer, value.buyName)
    writer.name("BuyNameEN")
    stringAdapter.toJson(writer, value.buyNameEN)
    writer.name("BuyPrice")
    stringAdapter.toJson(writer, value.buyPrice)
    writer.name("BuyTime")
    stringAdapter.toJson(writer, value.buyTime)
    writer.name("Remark")
    stringAdapter.toJson(writer, value.remark)
    writer.name("RemarkEN")
    stringAdapter.toJson(writer, value.remarkEN)
    writer.name("PayStatus")
    stringAdapter.toJson(writer, value.payStatus)
    writer.endObject()
  }
}
