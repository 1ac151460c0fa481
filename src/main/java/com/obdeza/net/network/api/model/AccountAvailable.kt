/*
 * Holds an account availability reply: a required code and value, plus an optional member IP,
 * servers, timeout, try count and server priority.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountAvailable(
    val code: Int,
    val value: Int,
    val memberIP: String?,
    val servers: List<Server>?,
    val timeout: Int?,
    val tryTimes: Int?,
    val serverPriority: Int?
)
