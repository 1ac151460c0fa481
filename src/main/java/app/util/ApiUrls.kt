package app.util

import com.obdeza.net.network.api.model.Account

/**
 * The backend's web pages the app opens in a browser (paths listed in README.md), for an account
 * and in the stored language.
 */
object ApiUrls {

    /**
     * Joins with & when the url already has a query: "a?x=1" plus "y=2" gives "a?x=1&y=2", and "a"
     * gives "a?y=2".
     */
    fun appendQuery(url: String, query: String): String =
        if (url.contains('?')) "$url&$query" else "$url?$query"

    fun withLangParam(url: String): String =
        appendQuery(url, "Lang=${AppPreferences.getCachedLevel().code}")

    /**
     * A non-empty query must start with &, as it follows the account id directly. Lang always
     * comes last, e.g. "…/help?Account=7&Type=1&Lang=…".
     */
    private fun page(base: String, account: Account, query: String = ""): String =
        withLangParam(appendQuery(base, "Account=${account.id}$query"))

    fun contactServiceUrl(domain: String, account: Account): String = page("$domain/contact", account)

    fun getCheckoutUrl(domain: String, priceId: Int, account: Account): String =
        page("$domain/checkout", account, "&PriceId=$priceId")

    fun getPriceProblemUrl(domain: String, priceId: Int, account: Account): String =
        page("$domain/pay-problem", account, "&PriceId=$priceId")

    /** [type] 1: help on switching account, 2: help on setting a password. */
    fun getHelpUrl(domain: String, account: Account, type: Int): String =
        page("$domain/help", account, "&Type=$type")

    /** The live chat page at [liveChatUrl] for the account. */
    fun getAccountUrl(liveChatUrl: String, account: Account): String = page(liveChatUrl, account)
}
