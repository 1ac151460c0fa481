/*
 * Holds one message and its reply as strings, with helpers that read the length as a number and
 * test whether a reply exists.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplyMessage(
    val messageID: String,
    val accountID: String,
    val message: String,
    val messageTime: String,
    val messageFileLength: String,
    val reply: String,
    val replyTime: String,
    val replySysUserId: String,
    @Transient var isExpand: Boolean = false
) {
    fun getFileLengthValue(): Long {
        // Text that is not a whole number, such as "" or "12KB", gives 0; "2048" gives 2048.
        return messageFileLength.toLongOrNull() ?: 0
    }

    fun hasReply(): Boolean {
        return reply.isNotEmpty()
    }
}
