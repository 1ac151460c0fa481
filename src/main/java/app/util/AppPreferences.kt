package app.util

import app.json.JsonUtil
import language.AppLanguage
import app.network.HttpUtils
import app.prefs.PrefsStore.GlobalPrefs
import app.prefs.PrefsStore.IpTablePrefs
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.Price
import com.obdeza.net.network.api.model.VpnLine
import com.squareup.moshi.Types
import java.io.BufferedReader
import java.io.InputStreamReader
import timber.log.Timber

/**
 * 应用偏好设置
 * 线路信息、账户信息、会员价格，用户token相关
 */
object AppPreferences {
    private const val TAG = "PreferenceUtil"

    /**
     * 获取用户更改线路语言等级
     * 获取最后存储的线路语言等级
     * @return 存储的语言等级
     */
    fun getCachedLevel(): AppLanguage {
        // Falls back to whatever AppLanguage.fromValue returns for an unset or unknown stored
        // value.
        return AppLanguage.fromValue(GlobalPrefs.getLocalPref())
    }

    /**
     * 存储获取的IP Table
     * @param tableString ip table 的json列表
     * @param md5 md5 值
     */
    fun saveRemoteIpTable(tableString: String, md5: String) {
        with(IpTablePrefs) {
            // Table and md5 are written together so the stored md5 always describes the stored
            // table.
            ipTable = tableString
            this.md5 = md5
        }
        Timber.tag(TAG).d("save remote IpTable finish, md5 $md5")
    }

    /**
     *  存储线路列表
     */
    fun saveLines(data: List<VpnLine>) {
        val type = Types.newParameterizedType(List::class.java, VpnLine::class.java)
        GlobalPrefs.lines = JsonUtil.moshi.adapter<List<VpnLine>>(type).toJson(data)
    }

    /**
     *  缓存的IPTable
     */
    fun getCachedLines(): List<VpnLine>? {
        val type = Types.newParameterizedType(List::class.java, VpnLine::class.java)
        return try {
            val cache: String? = GlobalPrefs.lines
            // A blank cache means "no lines", so callers can tell it apart from a stored empty
            // list.
            if (cache.isNullOrBlank()) null
            else JsonUtil.moshi.adapter<List<VpnLine>>(type).fromJson(cache)
        } catch (e: Exception) {
            // Log error and return null for graceful degradation
            CrashReporter.logException(e)
            // Corrupt cached JSON yields null instead of an exception; the exception is still
            // reported.
            null
        }
    }

    /**
     * 获取IP Table 为空则取配置表中的IP Table
     */
    inline fun getLineList(): List<VpnLine> {
        val localLines = mutableListOf<VpnLine>()
        with(GlobalPrefs) {
            // The bundled raw config is used only when nothing has been cached; once lines are
            // saved it is never read here.
            if (lines.isNullOrBlank()) {
                try {
                    KmApplication.appContext.resources.openRawResource(R.raw.local_line_config).use { input ->
                        BufferedReader(InputStreamReader(input, "UTF8")).use {
                            // A blank raw file parses to nothing, leaving the result empty.
                            it.readText().takeIf { it.isNotBlank() }?.let {
                                JsonUtil.moshi.adapter<List<VpnLine>>(
                                    Types.newParameterizedType(List::class.java, VpnLine::class.java)
                                )
                                    .fromJson(it)
                            }?.let {
                                localLines.addAll(it)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Log error but don't crash - gracefully fall back to cached data
                    CrashReporter.logException(e)
                    // Try to use cached version if available
                    getCachedLines()?.let { localLines.addAll(it) }
                }
            } else {
                // Use cached lines when they exist
                getCachedLines()?.let { localLines.addAll(it) }
            }
        }
        // Never null: every failure path ends in an empty list.
        return localLines
    }

    /**
     * Whether the stored speed-up mode is 1 (all traffic), 2 (chosen apps) or 3 (smart) respectively.
     */
    val isSpeedUpAll: Boolean inline get() = GlobalPrefs.getLocalMode() == 1
    val isSpeedUpApplication: Boolean inline get() = GlobalPrefs.getLocalMode() == 2
    val isSpeedUpSmart: Boolean inline get() = GlobalPrefs.getLocalMode() == 3


    /**
     * 存储选中的语言
     * @param group string set
     */
    inline fun saveSelectedGroups(group: Set<String>) {
        with(GlobalPrefs) {
            // Joined with ';', so a group name containing ';' splits into two names when it is
            // read back.
            localGroups = group.joinToString(";")
        }
    }

    /**
     * 获取已存储的选择的语言列表
     * @return Set<String> 如果为空则返回只含空字符串的 Set
     */
    inline fun getSelectedGroups(): Set<String> {
        // Empty or unset storage gives a set holding one empty string, not an empty set, so
        // callers must check for "".
        return GlobalPrefs.localGroups?.takeIf { it.isNotBlank() }?.split(";")?.toSet() ?: setOf("")
    }

    /**
     * 获取已存储的选择的线路列表
     * @return Set<String> 默认为空Set
     */
    inline fun getSelectedLines(): Set<String> {
        // Unlike getSelectedGroups, an empty stored string gives a set holding "" here, and only
        // null gives an empty set.
        return GlobalPrefs.getLocalLines()?.split(";")?.toSet() ?: emptySet()
    }

    /**
     * 清空缓存的账户信息和选择的语言列表
     */
    inline fun clearSelection() {
        with(GlobalPrefs) { setLocalAccount("") }
        // An empty set joins to "", which getSelectedGroups reads back as setOf("").
        saveSelectedGroups(emptySet())
    }

    /**
     * 账户信息
     * 获取缓存用户的账户信息
     * @return [Account] or null
     */
    inline fun getLocalAccount(): Account? {
        return with(GlobalPrefs) {
            val localAccount = getLocalAccount()
            // Blank means logged out; clearSelection stores "" to reach this state.
            if (localAccount.isNullOrBlank()) return@with null
            try {
                with(getLocalAccount()) {
                    if (isNullOrBlank())
                        null
                    else JsonUtil.moshi.adapter(Account::class.java).fromJson(this)
                }
            } catch (e: Exception) {
                // Log error but don't crash
                CrashReporter.logExceptionWithMessage(e, "load local account fail: ${getLocalAccount()}")
                null
            }
        }
    }

    /**
     * 存储账户信息
     * @param account [Account]
     */
    inline fun saveAccount(account: Account) {
        with(GlobalPrefs) {
            setLocalAccount(JsonUtil.toJson(account))
        }
    }

    /**
     * 存储token，同时重置 HttpUtils 中的 token 状态
     * @param token
     */
    inline fun saveToken(token: String?) {
        // The expired flag is reset only for a non-null token; passing null still reaches
        // saveToken.
        token?.let { HttpUtils.setTokenExpired(false) }
        GlobalPrefs.saveToken(token)
    }


    /**
     * 会员价格
     * 获取缓存的会员价格信息
     * @return [Price]
     */
    inline fun getLocalPrice(): Price? =
        with(GlobalPrefs) {
            with(getPriceJson()) {
                // A blank or missing price returns null from getLocalPrice itself, since the
                // function is inline.
                if (isNullOrBlank() || this == null) return null
                try {
                    JsonUtil.moshi.adapter(Price::class.java).fromJson(this)
                } catch (e: Exception) {
                    // Log error and return null
                    CrashReporter.logException(e)
                    null
                }
            }
        }

    /**
     * 存储读取的会员价格
     * @param data [Price]
     */
    inline fun savePrice(data: Price) {
        with(GlobalPrefs) {
            setPriceJson(JsonUtil.toJson(data))
        }
    }

}
