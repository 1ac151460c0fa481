/*
 * Converts AccountAvailable to and from JSON objects whose keys are capitalized, such as "Code"
 * and "MemberIP". Reading matches each key against a fixed option list. It hands the value to a
 * per-type adapter fetched once from Moshi at construction, and collects the results in local
 * variables before building the object. Code and Value are required and non-null, while the other
 * five may be absent or null. Writing emits all seven keys in a fixed order, including the null
 * ones.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

 class AccountAvailableJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountAvailable>() {
  /**
   * The positions of these names are the branch numbers in fromJson, so reordering them without
   * changing the branches would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Code", "Value", "MemberIP", "Servers",
      "Timeout", "TryTimes", "ServerPriority")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "memberIP")

  /**
   * Built from a parameterized List<Server> type, so each element object goes through whatever
   * adapter Moshi has for Server.
   */
  private val nullableListOfServerAdapter: JsonAdapter<List<Server>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Server::class.java), emptySet(), "servers")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "timeout")

  override fun fromJson(reader: JsonReader): AccountAvailable? {
    var code: Int? = null
    var value_: Int? = null
    var memberIP: String? = null
    var servers: List<Server>? = null
    var timeout: Int? = null
    var tryTimes: Int? = null
    var serverPriority: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for unknown keys, which are skipped together with their values, so
      // extra fields do not fail parsing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for Code throws at once, while a missing Code only fails after the
        // loop.
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "Code",
            reader)
        1 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "Value",
            reader)
        2 -> memberIP = nullableStringAdapter.fromJson(reader)
        3 -> servers = nullableListOfServerAdapter.fromJson(reader)
        4 -> timeout = nullableIntAdapter.fromJson(reader)
        5 -> tryTimes = nullableIntAdapter.fromJson(reader)
        6 -> serverPriority = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    return AccountAvailable(
        code = code ?: throw Util.missingProperty("code", "Code", reader),
        value = value_ ?: throw Util.missingProperty("value__", "Value", reader),
        memberIP = memberIP,
        servers = servers,
        timeout = timeout,
        tryTimes = tryTimes,
        serverPriority = serverPriority
    )
  }

  override fun toJson(writer: JsonWriter, value_: AccountAvailable?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Code")
    intAdapter.toJson(writer, value_.code)
    writer.name("Value")
    intAdapter.toJson(writer, value_.value)
    writer.name("MemberIP")
    nullableStringAdapter.toJson(writer, value_.memberIP)
    writer.name("Servers")
    nullableListOfServerAdapter.toJson(writer, value_.servers)
    writer.name("Timeout")
    nullableIntAdapter.toJson(writer, value_.timeout)
    writer.name("TryTimes")
    nullableIntAdapter.toJson(writer, value_.tryTimes)
    writer.name("ServerPriority")
    nullableIntAdapter.toJson(writer, value_.serverPriority)
    writer.endObject()
  }

  override fun toString(): kotlin.String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AccountAvailable").append(')')
    }
}
