package pricing

/** The display texts of a [com.obdeza.net.network.api.model.Price] that have a Chinese and an English form. */
enum class PriceField {
    /**
     * Three price and three data entries, each with a name and a description.
     */
    Price1Name, Price1Desc, Price2Name, Price2Desc, Price3Name, Price3Desc,
    Data1Name, Data1Desc, Data2Name, Data2Desc, Data3Name, Data3Desc
}
