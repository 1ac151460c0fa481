/*
 * Converts between JSON objects and Price values for Moshi, using a flat set of 52 keys: one
 * Currency, three numbered price blocks and three numbered data-price blocks. The options table
 * fixes each key's index. fromJson switches on that index to route the value through one of five
 * shared typed adapters, and toJson writes the same keys in the same order. Reading first collects
 * every field into a local and builds the Price only after the object closes, so a missing key is
 * reported after the whole object is consumed, while a JSON null for a required key fails at once.
 * Only the six Discount fields may be null or absent.
 */
package com.obdeza.net.network.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The constructor resolves every adapter from moshi once, so the read and write paths do no type
 * lookups. No per-call state is stored on the instance; fromJson keeps all values it reads in
 * local variables.
 */
class PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Price>() {
    /**
     * Key names in the exact order the when branches in fromJson expect, because selectName
     * returns a name's position in this list. Index 0 is Currency, Price1 is 1–9, Price2 10–18,
     * Price3 19–27, PriceData1 28–35, PriceData2 36–43 and PriceData3 44–51. For example
     * Price2Value is block start 10 plus offset 3, giving 13. Inserting or reordering a name
     * shifts every later index, and the when must be changed to match. Matching is exact, so key
     * case matters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Currency", "Price1Id", "Price1Name",
            "Price1NameEN", "Price1Value", "Price1Discount", "Price1Days", "Price1Desc", "Price1DescEN",
            "Price1AvailableData", "Price2Id", "Price2Name", "Price2NameEN", "Price2Value", "Price2Discount",
            "Price2Days", "Price2Desc", "Price2DescEN", "Price2AvailableData", "Price3Id", "Price3Name",
            "Price3NameEN", "Price3Value", "Price3Discount", "Price3Days", "Price3Desc", "Price3DescEN",
            "Price3AvailableData", "PriceData1Id", "PriceData1Name", "PriceData1NameEN", "PriceData1Value",
            "PriceData1Discount", "PriceData1Data", "PriceData1Desc", "PriceData1DescEN", "PriceData2Id",
            "PriceData2Name", "PriceData2NameEN", "PriceData2Value", "PriceData2Discount", "PriceData2Data",
            "PriceData2Desc", "PriceData2DescEN", "PriceData3Id", "PriceData3Name", "PriceData3NameEN",
            "PriceData3Value", "PriceData3Discount", "PriceData3Data", "PriceData3Desc", "PriceData3DescEN")

    /**
     * One adapter is reused for every String key (currency, names and descriptions); the third
     * argument only gives Moshi a field name for its diagnostics.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * Int::class.java is the primitive int class; this adapter serves the Id and Days keys of
     * every block.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price1Id")

    /**
     * Float::class.java is the primitive float class, used for the required Value keys of all six
     * blocks.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "price1Value")

    /**
     * javaObjectType requests the boxed java.lang.Float, whose Moshi adapter passes JSON null
     * through as null; only the Discount keys use it, which is what lets them stay null in Price.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "price1Discount")

    /**
     * Reads the AvailableData keys of the price blocks and the Data keys of the data-price blocks
     * as 64-bit Long values.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "price1AvailableData")

    /**
     * Expects the reader to be at the start of a JSON object and consumes the whole object,
     * unknown keys included. Throws if a required key is absent or holds null. If a key appears
     * twice, the later value overwrites the earlier one, so a later null Discount clears a number
     * read before it.
     */
    override fun fromJson(reader: JsonReader): Price {
        // Every local starts as null, meaning the key has not been seen yet; the checks after the
        // loop use that null to detect missing keys, which is why even fields that Price requires
        // are held in nullable types here.
        var currency: String? = null
        var price1Id: Int? = null
        var price1Name: String? = null
        var price1NameEN: String? = null
        var price1Value: Float? = null
        var price1Discount: Float? = null
        var price1Days: Int? = null
        var price1Desc: String? = null
        var price1DescEN: String? = null
        var price1AvailableData: Long? = null
        var price2Id: Int? = null
        var price2Name: String? = null
        var price2NameEN: String? = null
        var price2Value: Float? = null
        var price2Discount: Float? = null
        var price2Days: Int? = null
        var price2Desc: String? = null
        var price2DescEN: String? = null
        var price2AvailableData: Long? = null
        var price3Id: Int? = null
        var price3Name: String? = null
        var price3NameEN: String? = null
        var price3Value: Float? = null
        var price3Discount: Float? = null
        var price3Days: Int? = null
        var price3Desc: String? = null
        var price3DescEN: String? = null
        var price3AvailableData: Long? = null
        var priceData1Id: Int? = null
        var priceData1Name: String? = null
        var priceData1NameEN: String? = null
        var priceData1Value: Float? = null
        var priceData1Discount: Float? = null
        var priceData1Data: Long? = null
        var priceData1Desc: String? = null
        var priceData1DescEN: String? = null
        var priceData2Id: Int? = null
        var priceData2Name: String? = null
        var priceData2NameEN: String? = null
        var priceData2Value: Float? = null
        var priceData2Discount: Float? = null
        var priceData2Data: Long? = null
        var priceData2Desc: String? = null
        var priceData2DescEN: String? = null
        var priceData3Id: Int? = null
        var priceData3Name: String? = null
        var priceData3NameEN: String? = null
        var priceData3Value: Float? = null
        var priceData3Discount: Float? = null
        var priceData3Data: Long? = null
        var priceData3Desc: String? = null
        var priceData3DescEN: String? = null
        // Enters the object so the loop sees its keys; if the next value is not an object, Moshi
        // throws here before any field is read.
        reader.beginObject()
        // Runs once per key until the closing brace is next. Each branch must consume exactly one
        // value, or the next selectName would read from the wrong position.
        while (reader.hasNext()) {
            // selectName consumes a matching key and returns its index in options, or returns -1
            // without consuming the key when the name is not listed.
            when (reader.selectName(options)) {
                // A key that is present with a null value fails right here, with an exception
                // naming both the Kotlin property and the JSON key, instead of later as a missing
                // property.
                0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                        "Currency", reader)
                1 -> price1Id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price1Id",
                        "Price1Id", reader)
                2 -> price1Name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price1Name",
                        "Price1Name", reader)
                3 -> price1NameEN = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price1NameEN",
                        "Price1NameEN", reader)
                4 -> price1Value = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price1Value",
                        "Price1Value", reader)
                // No null check: a null from the boxed adapter is stored as it is, and the Price
                // constructor call below accepts a null discount.
                5 -> price1Discount = nullableFloatAdapter.fromJson(reader)
                6 -> price1Days = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price1Days",
                        "Price1Days", reader)
                7 -> price1Desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price1Desc",
                        "Price1Desc", reader)
                8 -> price1DescEN = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price1DescEN", "Price1DescEN", reader)
                // Price blocks keep their Long under AvailableData, while the data-price blocks
                // below use Data; both go through longAdapter.
                9 -> price1AvailableData = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price1AvailableData", "Price1AvailableData", reader)
                10 -> price2Id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price2Id",
                        "Price2Id", reader)
                11 -> price2Name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price2Name",
                        "Price2Name", reader)
                12 -> price2NameEN = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price2NameEN", "Price2NameEN", reader)
                13 -> price2Value = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price2Value",
                        "Price2Value", reader)
                14 -> price2Discount = nullableFloatAdapter.fromJson(reader)
                15 -> price2Days = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price2Days",
                        "Price2Days", reader)
                16 -> price2Desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price2Desc",
                        "Price2Desc", reader)
                17 -> price2DescEN = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price2DescEN", "Price2DescEN", reader)
                18 -> price2AvailableData = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price2AvailableData", "Price2AvailableData", reader)
                19 -> price3Id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price3Id",
                        "Price3Id", reader)
                20 -> price3Name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price3Name",
                        "Price3Name", reader)
                21 -> price3NameEN = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price3NameEN", "Price3NameEN", reader)
                22 -> price3Value = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price3Value",
                        "Price3Value", reader)
                23 -> price3Discount = nullableFloatAdapter.fromJson(reader)
                24 -> price3Days = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price3Days",
                        "Price3Days", reader)
                25 -> price3Desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price3Desc",
                        "Price3Desc", reader)
                26 -> price3DescEN = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price3DescEN",
                        "Price3DescEN", reader)
                27 -> price3AvailableData = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price3AvailableData", "Price3AvailableData", reader)
                // The data-price blocks start at index 28 and have eight keys each, one fewer than
                // the price blocks, because they carry no Days key.
                28 -> priceData1Id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceData1Id",
                        "PriceData1Id", reader)
                29 -> priceData1Name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData1Name", "PriceData1Name", reader)
                30 -> priceData1NameEN = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData1NameEN", "PriceData1NameEN", reader)
                31 -> priceData1Value = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData1Value", "PriceData1Value", reader)
                32 -> priceData1Discount = nullableFloatAdapter.fromJson(reader)
                33 -> priceData1Data = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData1Data", "PriceData1Data", reader)
                34 -> priceData1Desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData1Desc", "PriceData1Desc", reader)
                35 -> priceData1DescEN = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData1DescEN", "PriceData1DescEN", reader)
                36 -> priceData2Id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceData2Id",
                        "PriceData2Id", reader)
                37 -> priceData2Name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData2Name", "PriceData2Name", reader)
                38 -> priceData2NameEN = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData2NameEN", "PriceData2NameEN", reader)
                39 -> priceData2Value = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData2Value", "PriceData2Value", reader)
                40 -> priceData2Discount = nullableFloatAdapter.fromJson(reader)
                41 -> priceData2Data = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData2Data", "PriceData2Data", reader)
                42 -> priceData2Desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData2Desc", "PriceData2Desc", reader)
                43 -> priceData2DescEN = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData2DescEN", "PriceData2DescEN", reader)
                44 -> priceData3Id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceData3Id",
                        "PriceData3Id", reader)
                45 -> priceData3Name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData3Name", "PriceData3Name", reader)
                46 -> priceData3NameEN = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData3NameEN", "PriceData3NameEN", reader)
                47 -> priceData3Value = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData3Value", "PriceData3Value", reader)
                48 -> priceData3Discount = nullableFloatAdapter.fromJson(reader)
                49 -> priceData3Data = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData3Data", "PriceData3Data", reader)
                50 -> priceData3Desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData3Desc", "PriceData3Desc", reader)
                // Index 51 is the last name in options; a new key needs both a new name appended
                // there and a branch here with the next index, 52.
                51 -> priceData3DescEN = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceData3DescEN", "PriceData3DescEN", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName is needed first because selectName leaves an unmatched key
                    // unconsumed; skipValue then discards the whole value, nested objects and
                    // arrays included, so the loop resumes at the next key. A reader set to fail
                    // on unknown names throws here instead.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before the required-key checks run, so a missing key is
        // reported with the reader already past this object.
        reader.endObject()
        // Required keys are checked in argument order, so when several are missing only the first
        // one in that order is reported. For example, an object holding only Currency and Price1Id
        // fails on price1Name. The six Discount values are passed through unchecked and may be
        // null, whether their key was absent or held JSON null.
        return Price(currency = currency ?: throw Util.missingProperty("currency", "Currency", reader),
                price1Id = price1Id ?: throw Util.missingProperty("price1Id", "Price1Id", reader),
                price1Name = price1Name ?: throw Util.missingProperty("price1Name", "Price1Name",
                        reader),
                price1NameEN = price1NameEN ?: throw Util.missingProperty("price1NameEN", "Price1NameEN",
                        reader),
                price1Value = price1Value ?: throw Util.missingProperty("price1Value", "Price1Value",
                        reader),
                price1Discount = price1Discount,
                price1Days = price1Days ?: throw Util.missingProperty("price1Days", "Price1Days",
                        reader),
                price1Desc = price1Desc ?: throw Util.missingProperty("price1Desc", "Price1Desc", reader),
                price1DescEN = price1DescEN ?: throw Util.missingProperty("price1DescEN", "Price1DescEN",
                        reader),
                price1AvailableData = price1AvailableData ?: throw Util.missingProperty(
                        "price1AvailableData", "Price1AvailableData", reader),
                price2Id = price2Id ?: throw Util.missingProperty("price2Id", "Price2Id", reader),
                price2Name = price2Name ?: throw Util.missingProperty("price2Name", "Price2Name",
                        reader),
                price2NameEN = price2NameEN ?: throw Util.missingProperty("price2NameEN", "Price2NameEN",
                        reader),
                price2Value = price2Value ?: throw Util.missingProperty("price2Value", "Price2Value",
                        reader),
                price2Discount = price2Discount,
                price2Days = price2Days ?: throw Util.missingProperty("price2Days", "Price2Days",
                        reader),
                price2Desc = price2Desc ?: throw Util.missingProperty("price2Desc", "Price2Desc", reader),
                price2DescEN = price2DescEN ?: throw Util.missingProperty("price2DescEN", "Price2DescEN",
                        reader),
                price2AvailableData = price2AvailableData ?: throw Util.missingProperty(
                        "price2AvailableData", "Price2AvailableData", reader),
                price3Id = price3Id ?: throw Util.missingProperty("price3Id", "Price3Id", reader),
                price3Name = price3Name ?: throw Util.missingProperty("price3Name", "Price3Name",
                        reader),
                price3NameEN = price3NameEN ?: throw Util.missingProperty("price3NameEN", "Price3NameEN",
                        reader),
                price3Value = price3Value ?: throw Util.missingProperty("price3Value", "Price3Value",
                        reader),
                price3Discount = price3Discount,
                price3Days = price3Days ?: throw Util.missingProperty("price3Days", "Price3Days",
                        reader),
                price3Desc = price3Desc ?: throw Util.missingProperty("price3Desc", "Price3Desc", reader),
                price3DescEN = price3DescEN ?: throw Util.missingProperty("price3DescEN", "Price3DescEN",
                        reader),
                price3AvailableData = price3AvailableData ?: throw Util.missingProperty(
                        "price3AvailableData", "Price3AvailableData", reader),
                priceData1Id = priceData1Id ?: throw Util.missingProperty("priceData1Id", "PriceData1Id",
                        reader),
                priceData1Name = priceData1Name ?: throw Util.missingProperty("priceData1Name",
                        "PriceData1Name", reader),
                priceData1NameEN = priceData1NameEN ?: throw Util.missingProperty("priceData1NameEN",
                        "PriceData1NameEN", reader),
                priceData1Value = priceData1Value ?: throw Util.missingProperty("priceData1Value",
                        "PriceData1Value", reader),
                priceData1Discount = priceData1Discount,
                priceData1Data = priceData1Data ?: throw Util.missingProperty("priceData1Data",
                        "PriceData1Data", reader),
                priceData1Desc = priceData1Desc ?: throw Util.missingProperty("priceData1Desc",
                        "PriceData1Desc", reader),
                priceData1DescEN = priceData1DescEN ?: throw Util.missingProperty("priceData1DescEN",
                        "PriceData1DescEN", reader),
                priceData2Id = priceData2Id ?: throw Util.missingProperty("priceData2Id", "PriceData2Id",
                        reader),
                priceData2Name = priceData2Name ?: throw Util.missingProperty("priceData2Name",
                        "PriceData2Name", reader),
                priceData2NameEN = priceData2NameEN ?: throw Util.missingProperty("priceData2NameEN",
                        "PriceData2NameEN", reader),
                priceData2Value = priceData2Value ?: throw Util.missingProperty("priceData2Value",
                        "PriceData2Value", reader),
                priceData2Discount = priceData2Discount,
                priceData2Data = priceData2Data ?: throw Util.missingProperty("priceData2Data",
                        "PriceData2Data", reader),
                priceData2Desc = priceData2Desc ?: throw Util.missingProperty("priceData2Desc",
                        "PriceData2Desc", reader),
                priceData2DescEN = priceData2DescEN ?: throw Util.missingProperty("priceData2DescEN",
                        "PriceData2DescEN", reader),
                priceData3Id = priceData3Id ?: throw Util.missingProperty("priceData3Id", "PriceData3Id",
                        reader),
                priceData3Name = priceData3Name ?: throw Util.missingProperty("priceData3Name",
                        "PriceData3Name", reader),
                priceData3NameEN = priceData3NameEN ?: throw Util.missingProperty("priceData3NameEN",
                        "PriceData3NameEN", reader),
                priceData3Value = priceData3Value ?: throw Util.missingProperty("priceData3Value",
                        "PriceData3Value", reader),
                priceData3Discount = priceData3Discount,
                priceData3Data = priceData3Data ?: throw Util.missingProperty("priceData3Data",
                        "PriceData3Data", reader),
                priceData3Desc = priceData3Desc ?: throw Util.missingProperty("priceData3Desc",
                        "PriceData3Desc", reader),
                priceData3DescEN = priceData3DescEN ?: throw Util.missingProperty("priceData3DescEN",
                        "PriceData3DescEN", reader))
    }

    /**
     * Writes all 52 keys in one fixed order that matches options, including Discount keys whose
     * value is null. A null Price is rejected outright instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Price?) {
        // The message points to nullSafe(), the Moshi wrapper that handles a null value before
        // this method is ever called.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call below must be followed by exactly one value write before the next name,
        // or the writer rejects the sequence.
        writer.beginObject()
        // Keys follow the options order, so output read back through fromJson reaches branches 0
        // through 51 in sequence.
        writer.name("Currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("Price1Id")
        intAdapter.toJson(writer, value_.price1Id)
        writer.name("Price1Name")
        stringAdapter.toJson(writer, value_.price1Name)
        writer.name("Price1NameEN")
        stringAdapter.toJson(writer, value_.price1NameEN)
        writer.name("Price1Value")
        floatAdapter.toJson(writer, value_.price1Value)
        writer.name("Price1Discount")
        // price1Discount may be null; the boxed adapter then writes a JSON null, and a writer that
        // does not serialize nulls, Moshi's default, drops the Price1Discount name along with it.
        nullableFloatAdapter.toJson(writer, value_.price1Discount)
        writer.name("Price1Days")
        intAdapter.toJson(writer, value_.price1Days)
        writer.name("Price1Desc")
        stringAdapter.toJson(writer, value_.price1Desc)
        writer.name("Price1DescEN")
        stringAdapter.toJson(writer, value_.price1DescEN)
        writer.name("Price1AvailableData")
        longAdapter.toJson(writer, value_.price1AvailableData)
        writer.name("Price2Id")
        intAdapter.toJson(writer, value_.price2Id)
        writer.name("Price2Name")
        stringAdapter.toJson(writer, value_.price2Name)
        writer.name("Price2NameEN")
        stringAdapter.toJson(writer, value_.price2NameEN)
        writer.name("Price2Value")
        floatAdapter.toJson(writer, value_.price2Value)
        writer.name("Price2Discount")
        nullableFloatAdapter.toJson(writer, value_.price2Discount)
        writer.name("Price2Days")
        intAdapter.toJson(writer, value_.price2Days)
        writer.name("Price2Desc")
        stringAdapter.toJson(writer, value_.price2Desc)
        writer.name("Price2DescEN")
        stringAdapter.toJson(writer, value_.price2DescEN)
        writer.name("Price2AvailableData")
        longAdapter.toJson(writer, value_.price2AvailableData)
        writer.name("Price3Id")
        intAdapter.toJson(writer, value_.price3Id)
        writer.name("Price3Name")
        stringAdapter.toJson(writer, value_.price3Name)
        writer.name("Price3NameEN")
        stringAdapter.toJson(writer, value_.price3NameEN)
        writer.name("Price3Value")
        floatAdapter.toJson(writer, value_.price3Value)
        writer.name("Price3Discount")
        nullableFloatAdapter.toJson(writer, value_.price3Discount)
        writer.name("Price3Days")
        intAdapter.toJson(writer, value_.price3Days)
        writer.name("Price3Desc")
        stringAdapter.toJson(writer, value_.price3Desc)
        writer.name("Price3DescEN")
        stringAdapter.toJson(writer, value_.price3DescEN)
        writer.name("Price3AvailableData")
        longAdapter.toJson(writer, value_.price3AvailableData)
        // The data-price blocks follow the three price blocks, mirroring options indices 28
        // through 51.
        writer.name("PriceData1Id")
        intAdapter.toJson(writer, value_.priceData1Id)
        writer.name("PriceData1Name")
        stringAdapter.toJson(writer, value_.priceData1Name)
        writer.name("PriceData1NameEN")
        stringAdapter.toJson(writer, value_.priceData1NameEN)
        writer.name("PriceData1Value")
        floatAdapter.toJson(writer, value_.priceData1Value)
        writer.name("PriceData1Discount")
        nullableFloatAdapter.toJson(writer, value_.priceData1Discount)
        writer.name("PriceData1Data")
        // Data-price blocks write their Long under the Data key, not AvailableData, matching the
        // names fromJson expects for them.
        longAdapter.toJson(writer, value_.priceData1Data)
        writer.name("PriceData1Desc")
        stringAdapter.toJson(writer, value_.priceData1Desc)
        writer.name("PriceData1DescEN")
        stringAdapter.toJson(writer, value_.priceData1DescEN)
        writer.name("PriceData2Id")
        intAdapter.toJson(writer, value_.priceData2Id)
        writer.name("PriceData2Name")
        stringAdapter.toJson(writer, value_.priceData2Name)
        writer.name("PriceData2NameEN")
        stringAdapter.toJson(writer, value_.priceData2NameEN)
        writer.name("PriceData2Value")
        floatAdapter.toJson(writer, value_.priceData2Value)
        writer.name("PriceData2Discount")
        nullableFloatAdapter.toJson(writer, value_.priceData2Discount)
        writer.name("PriceData2Data")
        longAdapter.toJson(writer, value_.priceData2Data)
        writer.name("PriceData2Desc")
        stringAdapter.toJson(writer, value_.priceData2Desc)
        writer.name("PriceData2DescEN")
        stringAdapter.toJson(writer, value_.priceData2DescEN)
        writer.name("PriceData3Id")
        intAdapter.toJson(writer, value_.priceData3Id)
        writer.name("PriceData3Name")
        stringAdapter.toJson(writer, value_.priceData3Name)
        writer.name("PriceData3NameEN")
        stringAdapter.toJson(writer, value_.priceData3NameEN)
        writer.name("PriceData3Value")
        floatAdapter.toJson(writer, value_.priceData3Value)
        writer.name("PriceData3Discount")
        nullableFloatAdapter.toJson(writer, value_.priceData3Discount)
        writer.name("PriceData3Data")
        longAdapter.toJson(writer, value_.priceData3Data)
        writer.name("PriceData3Desc")
        stringAdapter.toJson(writer, value_.priceData3Desc)
        writer.name("PriceData3DescEN")
        stringAdapter.toJson(writer, value_.priceData3DescEN)
        // Closes the object opened by beginObject; without it the written document would be left
        // unterminated.
        writer.endObject()
    }

    /**
     * Describes the adapter itself for logs and error messages; no Price contents are included.
     */
    override fun toString(): String {
        // 27 is the exact length of the result: 21 characters for the prefix and its opening
        // parenthesis, 5 for Price and 1 for the closing parenthesis.
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("Price").append(')')
        }
    }
}
