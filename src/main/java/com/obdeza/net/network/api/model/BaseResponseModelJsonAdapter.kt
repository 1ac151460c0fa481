/*
 * Converts the generic BaseResponseModel envelope to and from JSON with the keys "Status", "Data"
 * and "Msg". The payload type arrives as the single element of types, supplied for the concrete T,
 * and its adapter is looked up once at construction. Status and Msg are required and non-null.
 * Data is read as it stands, so a missing Data key leaves the payload null before it is cast to T.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

 class BaseResponseModelJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<BaseResponseModel<T>>() {
  /**
   * Exactly one type argument is needed because types[0] selects the payload adapter; any other
   * count fails construction.
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("Status", "Data", "Msg")

  private val statusAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "status")

  private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  private val msgAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "msg")

  override fun fromJson(reader: JsonReader): BaseResponseModel<T>? {
    var status: Int? = null
    var data: T? = null
    var msg: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "Status",
            reader)
        // There is no null check here, so whether a JSON null is accepted depends on the adapter
        // Moshi returned for T.
        1 -> data = dataAdapter.fromJson(reader)
        2 -> msg = msgAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "Msg", reader)
      }
    }
    reader.endObject()
    // The cast is unchecked, so an absent Data passes null through even when T is declared
    // non-null.
    @Suppress("UNCHECKED_CAST")
    return BaseResponseModel<T>(
        status = status ?: throw Util.missingProperty("status", "Status", reader),
        data = data as T,
        msg = msg ?: throw Util.missingProperty("msg", "Msg", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BaseResponseModel<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("Data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("Msg")
    msgAdapter.toJson(writer, value_.msg)
    writer.endObject()
  }

  override fun toString(): kotlin.String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BaseResponseModel").append(')') }
}
