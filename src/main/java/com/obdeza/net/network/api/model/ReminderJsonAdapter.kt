/*
 * Converts between the server's reminder JSON object and Reminder, mapping capitalised keys such
 * as ReminderId to the Kotlin properties. fromJson puts each known key into a nullable local and
 * skips unknown keys. It builds the Reminder only after the object closes, so required keys are
 * checked at the end rather than as they arrive. toJson writes all seven keys back in a fixed
 * order. The six text fields must be present and non-null; only ReminderUrl may be absent or null.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReminderJsonAdapter(moshi: Moshi) : JsonAdapter<Reminder>() {
  /**
   * A key's position in this list is its case number in fromJson's when, so reordering or
   * inserting a key shifts every case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ReminderId", "ReminderType",
      "ReminderTitle", "ReminderTitleEN", "ReminderText", "ReminderTextEN", "ReminderUrl")

  /**
   * One String adapter is shared by all six required fields; a JSON null read through it comes
   * back as null, which each caller turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reminderId")

  /**
   * Used only for ReminderUrl, so a null there is kept rather than rejected.
   */
  private val reminderUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reminderUrl")

  override fun toString(): String = "GeneratedJsonAdapter(Reminder)"

  override fun fromJson(reader: JsonReader): Reminder {
    reader.beginObject()
    var reminderId: String? = null
    var reminderType: String? = null
    var reminderTitle: String? = null
    var reminderTitleEN: String? = null
    var reminderText: String? = null
    var reminderTextEN: String? = null
    var reminderUrl: String? = null
    // Keys may arrive in any order; a key seen twice keeps its last value, since each case
    // overwrites its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          reminderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reminderId",
              "ReminderId", reader)
        }
        1 -> {
          reminderType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reminderType",
              "ReminderType", reader)
        }
        2 -> {
          reminderTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reminderTitle",
              "ReminderTitle", reader)
        }
        3 -> {
          reminderTitleEN = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("reminderTitleEN", "ReminderTitleEN", reader)
        }
        4 -> {
          reminderText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reminderText",
              "ReminderText", reader)
        }
        5 -> {
          reminderTextEN = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("reminderTextEN", "ReminderTextEN", reader)
        }
        6 -> {
          // A JSON null and an absent key both leave reminderUrl null.
          reminderUrl = reminderUrlAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so the name is skipped first; skipValue
          // then discards the whole value, including nested arrays or objects.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, after endObject, and the first one still null throws.
    // For example, an object lacking ReminderTitle fails here even if every other key parsed.
    return Reminder(
        reminderId = reminderId ?: throw Util.missingProperty("reminderId", "ReminderId", reader),
        reminderType = reminderType ?: throw Util.missingProperty("reminderType", "ReminderType",
            reader),
        reminderTitle = reminderTitle ?: throw Util.missingProperty("reminderTitle", "ReminderTitle",
            reader),
        reminderTitleEN = reminderTitleEN ?: throw Util.missingProperty("reminderTitleEN",
            "ReminderTitleEN", reader),
        reminderText = reminderText ?: throw Util.missingProperty("reminderText", "ReminderText",
            reader),
        reminderTextEN = reminderTextEN ?: throw Util.missingProperty("reminderTextEN", "ReminderTextEN",
            reader),
        reminderUrl = reminderUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: Reminder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ReminderId")
    stringAdapter.toJson(writer, value_.reminderId)
    writer.name("ReminderType")
    stringAdapter.toJson(writer, value_.reminderType)
    writer.name("ReminderTitle")
    stringAdapter.toJson(writer, value_.reminderTitle)
    writer.name("ReminderTitleEN")
    stringAdapter.toJson(writer, value_.reminderTitleEN)
    writer.name("ReminderText")
    stringAdapter.toJson(writer, value_.reminderText)
    writer.name("ReminderTextEN")
    stringAdapter.toJson(writer, value_.reminderTextEN)
    // Every key is always written; for a null reminderUrl the writer either emits JSON null or
    // drops the key, depending on its serializeNulls setting.
    writer.name("ReminderUrl")
    reminderUrlAdapter.toJson(writer, value_.reminderUrl)
    writer.endObject()
  }
}
