package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/** Maps "Total" and "List" onto RecordPage; the records' adapter comes from the type given for T. */
class RecordPageJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<RecordPage<T>>() {
    /**
     * The index in this list is the selectName result that fromJson switches on: Total is 0, List
     * is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Total", "List")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    /**
     * T is taken from types[0], the single type argument the adapter was requested with; an empty
     * array fails here at construction.
     */
    private val listAdapter: JsonAdapter<List<T>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "list")

    override fun fromJson(reader: JsonReader): RecordPage<T> {
        var total: Int? = null
        var list: List<T>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails right away, while a key missing from the object
                // fails only after the loop, through missingProperty.
                0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "Total", reader)
                1 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "List", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecordPage(
            total = total ?: throw Util.missingProperty("total", "Total", reader),
            list = list ?: throw Util.missingProperty("list", "List", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecordPage<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, Total before List, under the names fromJson reads.
        writer.beginObject()
        writer.name("Total")
        intAdapter.toJson(writer, value_.total)
        writer.name("List")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecordPage)"
}
