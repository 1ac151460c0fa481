/*
 * Converts between Server and JSON with the keys ServerIP, UdpPort, TcpPort and ProtocolPriority.
 * fromJson collects known keys into nullable locals and skips others. After the object closes it
 * requires the address and both ports, while ProtocolPriority may be missing or null. toJson
 * always writes all four keys in that order.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServerJsonAdapter(moshi: Moshi) : JsonAdapter<Server>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ServerIP", "UdpPort", "TcpPort",
      "ProtocolPriority")

  private val serverIpAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serverIp")

  /**
   * One Int adapter serves both ports.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "udpPort")

  private val protocolPriorityAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "protocolPriority")

  override fun toString(): String = "GeneratedJsonAdapter(Server)"

  override fun fromJson(reader: JsonReader): Server {
    reader.beginObject()
    var serverIp: String? = null
    var udpPort: Int? = null
    var tcpPort: Int? = null
    var protocolPriority: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          serverIp = serverIpAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverIp", "ServerIP",
              reader)
        }
        1 -> {
          udpPort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("udpPort", "UdpPort", reader)
        }
        2 -> {
          tcpPort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tcpPort", "TcpPort", reader)
        }
        3 -> {
          // A missing key and a JSON null both leave protocolPriority null, which Server turns
          // into an empty protocol list.
          protocolPriority = protocolPriorityAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so the name is skipped before its
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each port is checked for presence only, so 0 or a negative number passes.
    return Server(
        serverIp = serverIp ?: throw Util.missingProperty("serverIp", "ServerIP", reader),
        udpPort = udpPort ?: throw Util.missingProperty("udpPort", "UdpPort", reader),
        tcpPort = tcpPort ?: throw Util.missingProperty("tcpPort", "TcpPort", reader),
        protocolPriority = protocolPriority
    )
  }

  override fun toJson(writer: JsonWriter, value_: Server?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ServerIP")
    serverIpAdapter.toJson(writer, value_.serverIp)
    writer.name("UdpPort")
    intAdapter.toJson(writer, value_.udpPort)
    writer.name("TcpPort")
    intAdapter.toJson(writer, value_.tcpPort)
    writer.name("ProtocolPriority")
    // A null priority is written as JSON null or dropped, depending on the writer's serializeNulls
    // setting.
    protocolPriorityAdapter.toJson(writer, value_.protocolPriority)
    writer.endObject()
  }
}
