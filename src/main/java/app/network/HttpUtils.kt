package app.network

import app.json.JsonUtil
import com.obdeza.net.network.api.model.BaseResponseModel
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import network.DomainManager
import timber.log.Timber
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The app's HTTP layer: blocking calls to the backend at [DomainManager.currentDomain], answered
 * in the [BaseResponseModel] envelope. A domain that cannot be reached (or answers with an HTTP
 * error) gives way to the next of [DomainManager.domainList]; when all fail the last
 * IOException is thrown. A body that is not the expected JSON throws JsonDataException.
 */
object HttpUtils {
    private const val TAG = "HttpUtils"
    /**
     * Ten seconds each for connect and read, per domain, so three dead domains can take half a
     * minute or more.
     */
    private const val TIMEOUT_MS = 10_000

    /** Status of a reply that succeeded. */
    const val STATUS_OK = 1

    /** Status of a reply telling that the account's token is no longer valid. */
    const val STATUS_TOKEN_EXPIRED = 2

    /** Set when the backend refuses the stored token; a newly saved token clears it. */
    @Volatile
    private var tokenExpired = false

    /**
     * Volatile, because calls run on IO threads while the flag is read elsewhere.
     */
    fun setTokenExpired(expired: Boolean) {
        tokenExpired = expired
    }

    /** GET [path] with [params] in the query; [dataType] is the type of the reply's Data. */
    fun <T> get(path: String, dataType: Type, vararg params: Pair<String, Any>): BaseResponseModel<T> =
        request("GET", path, dataType, params)

    /** POST [path] with [params] as a form body. */
    fun <T> post(path: String, dataType: Type, vararg params: Pair<String, Any>): BaseResponseModel<T> =
        request("POST", path, dataType, params)

    /**
     * Blocking: call only off the main thread, as MessageViewModel does with Dispatchers.IO.
     */
    private fun <T> request(method: String, path: String, dataType: Type, params: Array<out Pair<String, Any>>): BaseResponseModel<T> {
        // Only values are encoded, with toString first; "Email" to "a b@c" gives Email=a+b%40c.
        val form = params.joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v.toString(), "UTF-8")}" }
        val body = fetchRotating(method, path, form)
        // The envelope type is built per call from dataType, so Data is parsed as that type.
        val adapter = JsonUtil.moshi.adapter<BaseResponseModel<T>>(
            Types.newParameterizedType(BaseResponseModel::class.java, dataType)
        )
        // Nothing in the body is parsed before every domain has been tried; a bad body does not
        // move to the next domain.
        val response = try {
            adapter.fromJson(body)
        } catch (e: IOException) {
            // Parsing a string does no I/O: this is text that is not JSON.
            throw JsonDataException("Malformed reply from $path: ${e.message}", e)
        } ?: throw JsonDataException("Empty reply from $path")
        // Only raises the flag; the reply still goes back to the caller to handle.
        if (response.status == STATUS_TOKEN_EXPIRED) setTokenExpired(true)
        return response
    }

    /** Tries the current domain, then the others of the list in turn, and pins the one that answers. */
    private fun fetchRotating(method: String, path: String, form: String): String {
        val domains = DomainManager.domainList()
        val first = DomainManager.currentDomain()
        val start = domains.indexOf(first)
        // Domains [a, b, c] with b current give [b, c, a]; a current domain not in the list is
        // tried alone.
        val order = if (start < 0) listOf(first) else domains.drop(start) + domains.take(start)
        var failure: IOException? = null
        for (domain in order) {
            try {
                val body = fetch(domain, method, path, form)
                // The domain is saved only when one other than the current answered.
                if (domain != first) DomainManager.saveSuccessDomain(domains, domain)
                return body
            } catch (e: IOException) {
                Timber.tag(TAG).w("$method $domain$path failed: $e")
                failure = e
            }
        }
        // Not null here: the order always holds at least one domain, and each failure set it.
        throw failure!!
    }

    private fun fetch(domain: String, method: String, path: String, form: String): String {
        // GET carries the form in the query; POST writes it as the body below.
        val query = if (method == "GET" && form.isNotEmpty()) "?$form" else ""
        val connection = URL("$domain$path$query").openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.requestMethod = method
            if (method == "POST") {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                // The form is ASCII after URL encoding, so the UTF-8 bytes equal the text.
                connection.outputStream.use { it.write(form.toByteArray()) }
            }
            // An HTTP error status throws here (IOException), like a domain that cannot be reached.
            return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        } finally {
            // Disconnects on every path, including a failed read.
            connection.disconnect()
        }
    }
}
