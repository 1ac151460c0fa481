/*
 * Converts between the server's message JSON and ReplyMessage, renaming keys such as MessageId and
 * ReplyText to the Kotlin properties. fromJson fills one nullable local per known key and skips
 * the rest. After the object closes it requires all eight to have been set. toJson writes the same
 * eight keys in a fixed order. isExpand is neither read nor written, so every parsed message gets
 * its default of false.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReplyMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ReplyMessage>() {
  /**
   * A key's position here is its case number in fromJson. Account maps to accountID and
   * ReplySystemUserId maps to replySysUserId, so the JSON and Kotlin names differ.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("MessageId", "Account",
      "MessageText", "MessageTime", "MessageFileLength", "ReplyText", "ReplyTime", "ReplySystemUserId")

  /**
   * Shared by all eight fields, each a required String; a JSON null read through it returns null
   * and is rejected by the caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageID")

  override fun toString(): String = "GeneratedJsonAdapter(ReplyMessage)"

  override fun fromJson(reader: JsonReader): ReplyMessage {
    reader.beginObject()
    var messageID: String? = null
    var accountID: String? = null
    var message: String? = null
    var messageTime: String? = null
    var messageFileLength: String? = null
    var reply: String? = null
    var replyTime: String? = null
    var replySysUserId: String? = null
    // Keys may arrive in any order; a repeated key overwrites its earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          messageID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageID",
              "MessageId", reader)
        }
        1 -> {
          accountID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountID",
              "Account", reader)
        }
        2 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "MessageText", reader)
        }
        3 -> {
          messageTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageTime",
              "MessageTime", reader)
        }
        4 -> {
          messageFileLength = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("messageFileLength", "MessageFileLength", reader)
        }
        5 -> {
          // ReplyText must be present and non-null, so a message without a reply has to carry an
          // empty string, which is what hasReply tests for.
          reply = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reply", "ReplyText",
              reader)
        }
        6 -> {
          replyTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replyTime",
              "ReplyTime", reader)
        }
        7 -> {
          replySysUserId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("replySysUserId", "ReplySystemUserId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name is skipped before its value is
          // discarded.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after endObject, and the first required field still null throws. For example, a
    // payload without ReplyTime fails here even if MessageText parsed.
    return ReplyMessage(
        messageID = messageID ?: throw Util.missingProperty("messageID", "MessageId", reader),
        accountID = accountID ?: throw Util.missingProperty("accountID", "Account", reader),
        message = message ?: throw Util.missingProperty("message", "MessageText", reader),
        messageTime = messageTime ?: throw Util.missingProperty("messageTime", "MessageTime", reader),
        messageFileLength = messageFileLength ?: throw Util.missingProperty("messageFileLength",
            "MessageFileLength", reader),
        reply = reply ?: throw Util.missingProperty("reply", "ReplyText", reader),
        replyTime = replyTime ?: throw Util.missingProperty("replyTime", "ReplyTime", reader),
        replySysUserId = replySysUserId ?: throw Util.missingProperty("replySysUserId",
            "ReplySystemUserId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReplyMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("MessageId")
    stringAdapter.toJson(writer, value_.messageID)
    writer.name("Account")
    stringAdapter.toJson(writer, value_.accountID)
    writer.name("MessageText")
    stringAdapter.toJson(writer, value_.message)
    writer.name("MessageTime")
    stringAdapter.toJson(writer, value_.messageTime)
    writer.name("MessageFileLength")
    stringAdapter.toJson(writer, value_.messageFileLength)
    writer.name("ReplyText")
    stringAdapter.toJson(writer, value_.reply)
    writer.name("ReplyTime")
    stringAdapter.toJson(writer, value_.replyTime)
    writer.name("ReplySystemUserId")
    // No key is ever omitted; every property is non-null, so all eight are emitted as strings.
    stringAdapter.toJson(writer, value_.replySysUserId)
    writer.endObject()
  }
}
