/*
 * Converts Account to and from JSON, with the id stored under the key "Account" and the token
 * under "Token". Both are required: an explicit null throws during the loop, and a missing key
 * throws when the Account is built. Unknown keys are skipped. Writing emits both keys and refuses
 * a null Account.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

 class AccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Account>() {
  /**
   * The id's JSON key is "Account", not "Id"; toJson writes the same name, so its output reads
   * back unchanged.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Account", "Token")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

  private val tokenAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "token")

  override fun fromJson(reader: JsonReader): Account? {
    var id: Int? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // For example, {"Account": 5, "Token": "t"} yields Account(5, "t"), while {"Token": "t"}
        // alone throws missingProperty for id.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Account", reader)
        1 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "Token", reader)
      }
    }
    reader.endObject()
    return Account(
        id = id ?: throw Util.missingProperty("id", "Account", reader),
        token = token ?: throw Util.missingProperty("token", "Token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Account")
    idAdapter.toJson(writer, value_.id)
    writer.name("Token")
    tokenAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  override fun toString(): kotlin.String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Account").append(')') }
}
