/*
 * Holds the remaining-days and remaining-data text of a plan as ready-made strings.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemainPlan(
    val leftDayStr: String,
    val leftDataStr: String,
)
