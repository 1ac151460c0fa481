package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonClass

/**
 * One usage record: the day, the time connected that day and the data used, all as display text.
 */
@JsonClass(generateAdapter = true)
data class UsedRecord(
    val whichDay: String,
    val usedTime: String,
    val usedData: String
)
