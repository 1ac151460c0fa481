/*
 * Converts RemainPlan to and from a JSON object keyed LeftDayStr and LeftDataStr. fromJson
 * collects each value into a nullable local and builds the object only after endObject. toJson
 * writes both keys in a fixed order. Both directions share one String adapter.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemainPlanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemainPlan>() {

    /**
     * The order here sets what selectName returns: 0 for LeftDayStr, 1 for LeftDataStr and -1 for
     * any other name. Matching is exact, so "leftDayStr" counts as unknown and is skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("LeftDayStr", "LeftDataStr")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "leftDayStr")

    override fun fromJson(reader: JsonReader): RemainPlan {

        var leftDayStr: String? = null
        var leftDataStr: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {

                0 -> {
                    // A JSON null throws at once instead of being stored.
                    leftDayStr = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "leftDayStr",
                            "LeftDayStr",
                            reader
                        )
                }

                1 -> {
                    leftDataStr = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "leftDataStr",
                            "LeftDataStr",
                            reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared throws here. For example, {"LeftDayStr":"3"} fails on
        // leftDataStr.
        return RemainPlan(
            leftDayStr = leftDayStr
                ?: throw Util.missingProperty("leftDayStr", "LeftDayStr", reader),
            leftDataStr = leftDataStr
                ?: throw Util.missingProperty("leftDataStr", "LeftDataStr", reader)
        )
    }

    override fun toJson(writer: JsonWriter, plan: RemainPlan?) {

        // Nulls are rejected. Callers needing them must use nullSafe().
        if (plan == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("LeftDayStr")
        stringAdapter.toJson(writer, plan.leftDayStr)

        writer.name("LeftDataStr")
        stringAdapter.toJson(writer, plan.leftDataStr)

        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RemainPlan").append(')')
    }
}
