package language

/**
 * The languages the app's text can be shown in; [code] is the stored value and the locale language.
 */
enum class AppLanguage(val code: String) {
    /**
     * The default, given back for unset or unknown values.
     */
    TraditionalChinese("zh"),
    English("en");

    companion object {
        /** An unset or unknown value gives the default language. */
        fun fromValue(value: String?): AppLanguage =
            values().firstOrNull { it.code == value } ?: TraditionalChinese
    }
}
