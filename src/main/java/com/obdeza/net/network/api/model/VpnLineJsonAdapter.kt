/*
 * Reads and writes VpnLine as a JSON object with the keys LineId, LineName, LineNameEN, LineImage,
 * Servers and pingValue. fromJson collects fields in any order and skips unknown keys. It then
 * builds the line with the ordinary constructor, or, when pingValue is absent, through the Kotlin
 * synthetic default-arguments constructor so the declared default applies. _mask0 records which
 * defaults are still needed, and the reflective constructor is looked up once and cached in
 * constructorRef.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VpnLineJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VpnLine>() {
  private val options: JsonReader.Options = JsonReader.Options.of("LineId", "LineName",
      "LineNameEN", "LineImage", "Servers", "pingValue")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "lineName")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "lineImage")

  private val serversAdapter: JsonAdapter<List<Server>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Server::class.java), emptySet(),
      "servers")

  private val pingValueAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "pingValue")

  @Volatile
  private var constructorRef: Constructor<VpnLine>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("VpnLine").append(')') }

  override fun fromJson(reader: JsonReader): VpnLine {
    var id: Int? = null
    var lineName: String? = null
    var lineNameEN: String? = null
    var lineImage: String? = null
    var servers: List<Server>? = null
    var pingValue: Long? = null
    // Starts with every bit set, meaning each defaultable parameter takes its default until its
    // key is read.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "LineId", reader)
        }
        1 -> {
          lineName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineName",
              "LineName", reader)
        }
        2 -> {
          lineNameEN = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineNameEN",
              "LineNameEN", reader)
        }
        3 -> {
          // LineImage, Servers and pingValue accept an explicit JSON null, while the three
          // required fields throw unexpectedNull as soon as a null is read.
          lineImage = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          servers = serversAdapter.fromJson(reader)
        }
        5 -> {
          pingValue = pingValueAdapter.fromJson(reader)
          // pingValue was given, so clear its default-value bit
          _mask0 = _mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the pingValue bit is ever cleared, so this equality holds exactly when pingValue
    // appeared in the JSON, even as null, and every argument can be passed directly.
    if (_mask0 == 0xffffffdf.toInt()) {
      return VpnLine(
        id = id ?: throw Util.missingProperty("id", "LineId", reader),
        lineName = lineName ?: throw Util.missingProperty("lineName", "LineName", reader),
        lineNameEN = lineNameEN ?: throw Util.missingProperty("lineNameEN", "LineNameEN", reader),
        lineImage = lineImage,
        servers = servers,
        pingValue = pingValue
      )
    } else {
      // The lookup matches the synthetic constructor's signature: the six properties, then the int
      // mask and the default-constructor marker. The result is cached, and @Volatile makes the
      // stored reference visible to other threads.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VpnLine> = this.constructorRef ?:
          VpnLine::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, List::class.java, Long::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // With the pingValue bit still set in the mask, the synthetic constructor ignores the passed
      // pingValue and uses the declared default. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "LineId", reader),
          lineName ?: throw Util.missingProperty("lineName", "LineName", reader),
          lineNameEN ?: throw Util.missingProperty("lineNameEN", "LineNameEN", reader),
          lineImage,
          servers,
          pingValue,
          _mask0,
          null
      )
    }
  }

  /**
   * Unlike fromJson, this rejects a null value instead of writing it, and it names all six keys to
   * the writer in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value: VpnLine?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("LineId")
    intAdapter.toJson(writer, value.id)
    writer.name("LineName")
    stringAdapter.toJson(writer, value.lineName)
    writer.name("LineNameEN")
    stringAdapter.toJson(writer, value.lineNameEN)
    writer.name("LineImage")
    nullableStringAdapter.toJson(writer, value.lineImage)
    writer.name("Servers")
    serversAdapter.toJson(writer, value.servers)
    writer.name("pingValue")
    pingValueAdapter.toJson(writer, value.pingValue)
    writer.endObject()
  }
}
