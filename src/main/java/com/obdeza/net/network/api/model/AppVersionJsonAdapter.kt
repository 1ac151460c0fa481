/*
 * Converts AppVersion to and from JSON objects with capitalized keys such as "VersionNo" and
 * "DownloadUrl". Reading walks the object once and routes each known key, by its index in the
 * option list, to an adapter resolved at construction. It skips unknown keys and builds the
 * AppVersion only after the closing brace. VersionNo and Forced must be present and non-null; the
 * two descriptions, the download path and AdInterval may be missing or null. Writing emits all six
 * keys in the same order.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

 class AppVersionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppVersion>() {
  /**
   * Positions 0 to 5 here match the when branches in fromJson, so both must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("VersionNo", "Description", "DescriptionEN",
      "DownloadUrl", "Forced", "AdInterval")

  private val versionNoAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "versionNo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "description")

  private val forcedAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "forced")

  /**
   * Int::class.java is the primitive int type, while this adapter uses the boxed type so that a
   * JSON null for AdInterval can be read as null.
   */
  private val adIntervalAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "adInterval")

  override fun fromJson(reader: JsonReader): AppVersion? {
    var versionNo: String? = null
    var description: String? = null
    var descriptionEN: String? = null
    var downloadUrl: String? = null
    var forced: Int? = null
    var adInterval: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> versionNo = versionNoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionNo",
            "VersionNo", reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> descriptionEN = nullableStringAdapter.fromJson(reader)
        3 -> downloadUrl = nullableStringAdapter.fromJson(reader)
        // Forced is read as a plain number, and AppVersion treats only the value 1 as a forced
        // update.
        4 -> forced = forcedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forced", "Forced",
            reader)
        5 -> adInterval = adIntervalAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // For example, {"VersionNo":"1.8","Forced":0} alone builds an AppVersion whose four nullable
    // fields are all null.
    return AppVersion(
        versionNo = versionNo ?: throw Util.missingProperty("versionNo", "VersionNo", reader),
        description = description,
        descriptionEN = descriptionEN,
        downloadUrl = downloadUrl,
        forced = forced ?: throw Util.missingProperty("forced", "Forced", reader),
        adInterval = adInterval
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppVersion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("VersionNo")
    versionNoAdapter.toJson(writer, value_.versionNo)
    writer.name("Description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("DescriptionEN")
    nullableStringAdapter.toJson(writer, value_.descriptionEN)
    writer.name("DownloadUrl")
    nullableStringAdapter.toJson(writer, value_.downloadUrl)
    writer.name("Forced")
    forcedAdapter.toJson(writer, value_.forced)
    writer.name("AdInterval")
    adIntervalAdapter.toJson(writer, value_.adInterval)
    writer.endObject()
  }

  override fun toString(): kotlin.String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AppVersion").append(')') }
}
