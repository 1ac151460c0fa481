/*
 * Holds an account id and token; isSameAs matches only when both fields are equal, and never for
 * null.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Account(
    val id: Int,
    val token: String
) {
    fun isSameAs(account: Account?): Boolean =
        account != null && id == account.id && token == account.token
}
