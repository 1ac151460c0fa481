package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonClass

/** One page of an account's records: the records of the page and how many the account has in all. */
@JsonClass(generateAdapter = true)
data class RecordPage<T>(
    val total: Int,
    val list: List<T>
)
