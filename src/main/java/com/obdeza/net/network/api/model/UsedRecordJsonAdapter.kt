/*
 * Converts UsedRecord values to and from JSON objects with the keys WhichDay, UsedTime and
 * UsedData, each mapped to a string property. fromJson reads the keys in any order and holds them
 * in locals. It builds the record only after the whole object has been read. toJson writes the
 * three keys in a fixed order, and one string adapter taken from Moshi handles every field.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UsedRecordJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UsedRecord>() {
  private val options: JsonReader.Options = JsonReader.Options.of("WhichDay", "UsedTime",
      "UsedData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "whichDay")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UsedRecord").append(')') }

  override fun fromJson(reader: JsonReader): UsedRecord {
    reader.beginObject()
    var whichDay: String? = null
    var usedTime: String? = null
    var usedData: String? = null
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a key that is not listed. If a key
      // repeats, its later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> whichDay = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("whichDay", "WhichDay", reader)
        1 -> usedTime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("usedTime", "UsedTime", reader)
        2 -> usedData = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("usedData", "UsedData", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit JSON null fails at once in the loop. An absent key is only detected here, after
    // endObject, and reported as a missing property.
    return UsedRecord(
        whichDay = whichDay ?: throw Util.missingProperty("whichDay", "WhichDay", reader),
        usedTime = usedTime ?: throw Util.missingProperty("usedTime", "UsedTime", reader),
        usedData = usedData ?: throw Util.missingProperty("usedData", "UsedData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UsedRecord?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("WhichDay")
    stringAdapter.toJson(writer, value.whichDay)
    writer.name("UsedTime")
    stringAdapter.toJson(writer, value.usedTime)
    writer.name("UsedData")
    stringAdapter.toJson(writer, value.usedData)
    writer.endObject()
  }
}
