package app.json

import com.squareup.moshi.Moshi

/** The app's one Moshi; the models' generated adapters are found through their @JsonClass. */
object JsonUtil {
    val moshi: Moshi = Moshi.Builder().build()

    /**
     * Uses the runtime class, so a generic object's type arguments are lost.
     */
    fun toJson(obj: Any): String = moshi.adapter(obj.javaClass).toJson(obj)
}
