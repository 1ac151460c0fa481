/*
 * A generic reply envelope holding an integer status, a payload of type T and message text.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseResponseModel<T>(
    val status: Int,
    val data: T,
    val msg: String
)
